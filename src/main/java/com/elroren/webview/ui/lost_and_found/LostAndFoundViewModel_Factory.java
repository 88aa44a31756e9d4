/*
 * Builds LostAndFoundViewModel instances from three providers: shared preferences, Localize and
 * the lost-and-found token use case. create stores the providers, get asks each one for a value on
 * every call, and newInstance passes those values to the view model constructor. Callers that
 * already hold the three objects can call newInstance directly and skip the providers. Provider
 * order in create, the constructor and get must stay the same as the view model constructor's
 * parameter order.
 */
package com.elroren.webview.ui.lost_and_found;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.web_view.AppFetchTokenPassengerLostAndFoundUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LostAndFoundViewModel_Factory implements Factory<LostAndFoundViewModel> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchTokenPassengerLostAndFoundUseCase> appFetchTokenPassengerLostAndFoundUseCaseProvider;

  public LostAndFoundViewModel_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchTokenPassengerLostAndFoundUseCase> appFetchTokenPassengerLostAndFoundUseCaseProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.localizeProvider = localizeProvider;
    this.appFetchTokenPassengerLostAndFoundUseCaseProvider = appFetchTokenPassengerLostAndFoundUseCaseProvider;
  }

  @Override
  public LostAndFoundViewModel get() {
    // The providers are asked in constructor order: preferences, then Localize, then the use case.
    // Whether each call yields a fresh object depends on how the provider is bound.
    return newInstance(commonSharedPreferenceProvider.get(), localizeProvider.get(), appFetchTokenPassengerLostAndFoundUseCaseProvider.get());
  }

  public static LostAndFoundViewModel_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider,
      Provider<AppFetchTokenPassengerLostAndFoundUseCase> appFetchTokenPassengerLostAndFoundUseCaseProvider) {
    return new LostAndFoundViewModel_Factory(commonSharedPreferenceProvider, localizeProvider, appFetchTokenPassengerLostAndFoundUseCaseProvider);
  }

  /**
   * Builds the view model directly with no provider involved. The arguments go through in the same
   * order they arrive.
   */
  public static LostAndFoundViewModel newInstance(CommonSharedPreference commonSharedPreference,
      Localize localize,
      AppFetchTokenPassengerLostAndFoundUseCase appFetchTokenPassengerLostAndFoundUseCase) {
    return new LostAndFoundViewModel(commonSharedPreference, localize, appFetchTokenPassengerLostAndFoundUseCase);
  }
}

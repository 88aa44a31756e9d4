/*
 * Builds UpdateProfileViewModel instances for Dagger. It holds one Provider per constructor
 * dependency, and on each get call asks every provider for a value and passes the four results to
 * the constructor. The static create method only wraps a set of providers into a new factory. The
 * static newInstance method performs the construction by itself, so both paths end in the same
 * constructor call.
 */
package com.elroren.profile.screen.update_profile;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchCountriesUseCase;
import com.elroren.usecase.AppUpdateProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileViewModel_Factory implements Factory<UpdateProfileViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppUpdateProfileUseCase> appUpdateProfileUseCaseProvider;

  /**
   * The field name differs from its type, AppFetchCountriesUseCase; the value it supplies fills
   * the fourth constructor argument.
   */
  private final Provider<AppFetchCountriesUseCase> nationalsUseCaseProvider;

  public UpdateProfileViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppUpdateProfileUseCase> appUpdateProfileUseCaseProvider,
      Provider<AppFetchCountriesUseCase> nationalsUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appUpdateProfileUseCaseProvider = appUpdateProfileUseCaseProvider;
    this.nationalsUseCaseProvider = nationalsUseCaseProvider;
  }

  @Override
  public UpdateProfileViewModel get() {
    // The providers are read afresh on every call and nothing is cached here, so each get returns
    // a new view model; whether its dependencies are shared with other instances depends on how
    // each provider is bound.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), appUpdateProfileUseCaseProvider.get(), nationalsUseCaseProvider.get());
  }

  public static UpdateProfileViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppUpdateProfileUseCase> appUpdateProfileUseCaseProvider,
      Provider<AppFetchCountriesUseCase> nationalsUseCaseProvider) {
    return new UpdateProfileViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, appUpdateProfileUseCaseProvider, nationalsUseCaseProvider);
  }

  public static UpdateProfileViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, AppUpdateProfileUseCase appUpdateProfileUseCase,
      AppFetchCountriesUseCase appFetchCountriesUseCase) {
    return new UpdateProfileViewModel(localize, commonSharedPreference, appUpdateProfileUseCase, appFetchCountriesUseCase);
  }
}

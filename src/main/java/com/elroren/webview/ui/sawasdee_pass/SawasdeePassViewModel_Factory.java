/*
 * Builds SawasdeePassViewModel instances from four providers: an Android Context, the sign-in use
 * case, shared preferences and Localize. create stores the providers, get asks each one for a
 * value on every call, and newInstance forwards those values to the view model constructor.
 * Provider order in create, the constructor and get must match the view model constructor's
 * parameter order. Swapping the two same-typed positions would not compile, but reordering the
 * declarations without updating get would.
 */
package com.elroren.webview.ui.sawasdee_pass;

import android.content.Context;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.web_view.AppLoginSawasdeePassUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SawasdeePassViewModel_Factory implements Factory<SawasdeePassViewModel> {
  /**
   * Supplies the Context handed to the view model. Which Context the graph binds here is decided
   * where the provider is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppLoginSawasdeePassUseCase> appLoginSawasdeePassUseCaseProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  public SawasdeePassViewModel_Factory(Provider<Context> contextProvider,
      Provider<AppLoginSawasdeePassUseCase> appLoginSawasdeePassUseCaseProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider) {
    this.contextProvider = contextProvider;
    this.appLoginSawasdeePassUseCaseProvider = appLoginSawasdeePassUseCaseProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.localizeProvider = localizeProvider;
  }

  @Override
  public SawasdeePassViewModel get() {
    // The providers are asked in constructor order: context, use case, preferences, then Localize.
    // Each get call asks all four again, so any scoping comes from the providers themselves.
    return newInstance(contextProvider.get(), appLoginSawasdeePassUseCaseProvider.get(), commonSharedPreferenceProvider.get(), localizeProvider.get());
  }

  public static SawasdeePassViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AppLoginSawasdeePassUseCase> appLoginSawasdeePassUseCaseProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider) {
    return new SawasdeePassViewModel_Factory(contextProvider, appLoginSawasdeePassUseCaseProvider, commonSharedPreferenceProvider, localizeProvider);
  }

  /**
   * Builds the view model directly from objects already at hand, skipping the providers. The
   * arguments pass through in the order received.
   */
  public static SawasdeePassViewModel newInstance(Context context,
      AppLoginSawasdeePassUseCase appLoginSawasdeePassUseCase,
      CommonSharedPreference commonSharedPreference, Localize localize) {
    return new SawasdeePassViewModel(context, appLoginSawasdeePassUseCase, commonSharedPreference, localize);
  }
}

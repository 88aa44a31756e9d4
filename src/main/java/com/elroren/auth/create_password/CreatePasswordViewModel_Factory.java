/*
 * Builds CreatePasswordViewModel instances for Dagger from four providers held in fields. get()
 * asks each provider for a value and hands the values, in constructor order, to newInstance, which
 * calls the constructor. create() only wraps the providers in a new factory. Nothing is cached, so
 * every get() returns a fresh view model with freshly requested dependencies.
 */
package com.elroren.auth.create_password;

import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppSetAccountPasswordUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePasswordViewModel_Factory implements Factory<CreatePasswordViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<BiometricUtility> biometricUtilityProvider;

  private final Provider<AppSetAccountPasswordUseCase> appSetAccountPasswordUseCaseProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public CreatePasswordViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppSetAccountPasswordUseCase> appSetAccountPasswordUseCaseProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.biometricUtilityProvider = biometricUtilityProvider;
    this.appSetAccountPasswordUseCaseProvider = appSetAccountPasswordUseCaseProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public CreatePasswordViewModel get() {
    // Arguments are evaluated left to right: localize, biometric utility, set-password use case,
    // then shared preference. If any provider throws, the remaining ones are not asked and no view
    // model is built.
    return newInstance(localizeProvider.get(), biometricUtilityProvider.get(), appSetAccountPasswordUseCaseProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static CreatePasswordViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppSetAccountPasswordUseCase> appSetAccountPasswordUseCaseProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new CreatePasswordViewModel_Factory(localizeProvider, biometricUtilityProvider, appSetAccountPasswordUseCaseProvider, commonSharedPreferenceProvider);
  }

  /**
   * Static, so a caller that already holds all four dependencies can build the view model without
   * going through providers.
   */
  public static CreatePasswordViewModel newInstance(Localize localize,
      BiometricUtility biometricUtility, AppSetAccountPasswordUseCase appSetAccountPasswordUseCase,
      CommonSharedPreference commonSharedPreference) {
    return new CreatePasswordViewModel(localize, biometricUtility, appSetAccountPasswordUseCase, commonSharedPreference);
  }
}

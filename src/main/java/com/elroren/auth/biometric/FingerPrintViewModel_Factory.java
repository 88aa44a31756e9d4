/*
 * Builds FingerPrintViewModel objects for Dagger from five dependency providers. The constructor
 * and create() only store the providers. Each get() pulls one value from every provider, in the
 * order localize, shared preference, biometric utility, revoke-token use case, create-token use
 * case. It then passes them to newInstance(), which calls the view model constructor. Nothing is
 * cached here, so every get() yields a new view model.
 */
package com.elroren.auth.biometric;

import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppCreateBiometricTokenUseCase;
import com.elroren.usecase.AppRevokeBiometricTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FingerPrintViewModel_Factory implements Factory<FingerPrintViewModel> {
  // Providers are stored instead of values, so dependencies are resolved only when get() runs, not
  // when the factory is built.
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<BiometricUtility> biometricUtilityProvider;

  private final Provider<AppRevokeBiometricTokenUseCase> appRevokeBiometricTokenUseCaseProvider;

  private final Provider<AppCreateBiometricTokenUseCase> appCreateBiometricTokenUseCaseProvider;

  public FingerPrintViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppRevokeBiometricTokenUseCase> appRevokeBiometricTokenUseCaseProvider,
      Provider<AppCreateBiometricTokenUseCase> appCreateBiometricTokenUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.biometricUtilityProvider = biometricUtilityProvider;
    this.appRevokeBiometricTokenUseCaseProvider = appRevokeBiometricTokenUseCaseProvider;
    this.appCreateBiometricTokenUseCaseProvider = appCreateBiometricTokenUseCaseProvider;
  }

  @Override
  public FingerPrintViewModel get() {
    // Every provider is called once per get(), so an exception from any of them propagates and no
    // view model is built.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), biometricUtilityProvider.get(), appRevokeBiometricTokenUseCaseProvider.get(), appCreateBiometricTokenUseCaseProvider.get());
  }

  public static FingerPrintViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppRevokeBiometricTokenUseCase> appRevokeBiometricTokenUseCaseProvider,
      Provider<AppCreateBiometricTokenUseCase> appCreateBiometricTokenUseCaseProvider) {
    // Unlike the no-argument factories, this returns a new factory on each call, because it must
    // capture the given providers.
    return new FingerPrintViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, biometricUtilityProvider, appRevokeBiometricTokenUseCaseProvider, appCreateBiometricTokenUseCaseProvider);
  }

  public static FingerPrintViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, BiometricUtility biometricUtility,
      AppRevokeBiometricTokenUseCase appRevokeBiometricTokenUseCase,
      AppCreateBiometricTokenUseCase appCreateBiometricTokenUseCase) {
    // Being static, this lets callers that already hold the five values build the view model
    // without a factory.
    return new FingerPrintViewModel(localize, commonSharedPreference, biometricUtility, appRevokeBiometricTokenUseCase, appCreateBiometricTokenUseCase);
  }
}

/*
 * Builds SettingViewModel instances for Dagger from one Provider per constructor dependency. Each
 * Provider is resolved again on every get call. create wraps a set of providers into a factory,
 * and newInstance makes the plain constructor call with values that are already resolved. get
 * simply feeds the providers' results into newInstance in constructor-argument order. The factory
 * holds no state beyond its providers, so whether a dependency is shared or new on each call
 * depends only on the Provider passed in.
 */
package com.elroren.profile.screen.setting;

import android.content.Context;

import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppCreateBiometricTokenUseCase;
import com.elroren.usecase.AppFetchLanguageUseCase;
import com.elroren.usecase.AppFetchTranslateUseCase;
import com.elroren.usecase.AppRevokeBiometricTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<Localize> localizeProvider;

  private final Provider<BiometricUtility> biometricUtilityProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider;

  private final Provider<AppCreateBiometricTokenUseCase> appCreateBiometricTokenUseCaseProvider;

  private final Provider<AppRevokeBiometricTokenUseCase> revokeBiometricTokenUseCaseProvider;

  private final Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider;

  public SettingViewModel_Factory(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider, Provider<BiometricUtility> biometricUtilityProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider,
      Provider<AppCreateBiometricTokenUseCase> appCreateBiometricTokenUseCaseProvider,
      Provider<AppRevokeBiometricTokenUseCase> revokeBiometricTokenUseCaseProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider) {
    // Only stores the providers; none is resolved here, so no dependency is created until get
    // runs.
    this.contextProvider = contextProvider;
    this.localizeProvider = localizeProvider;
    this.biometricUtilityProvider = biometricUtilityProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appFetchTranslateUseCaseProvider = appFetchTranslateUseCaseProvider;
    this.appCreateBiometricTokenUseCaseProvider = appCreateBiometricTokenUseCaseProvider;
    this.revokeBiometricTokenUseCaseProvider = revokeBiometricTokenUseCaseProvider;
    this.appFetchLanguageUseCaseProvider = appFetchLanguageUseCaseProvider;
  }

  /**
   * Each call resolves all eight providers, left to right, and returns a new SettingViewModel. If
   * any provider throws, the exception leaves get before the constructor is reached.
   */
  @Override
  public SettingViewModel get() {
    // The eight provider types are all distinct, so passing an argument out of order fails to
    // compile instead of quietly swapping two dependencies.
    return newInstance(contextProvider.get(), localizeProvider.get(), biometricUtilityProvider.get(), commonSharedPreferenceProvider.get(), appFetchTranslateUseCaseProvider.get(), appCreateBiometricTokenUseCaseProvider.get(), revokeBiometricTokenUseCaseProvider.get(), appFetchLanguageUseCaseProvider.get());
  }

  /**
   * Does the same as the public constructor; the static form lets callers build the factory
   * without naming the constructor.
   */
  public static SettingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider, Provider<BiometricUtility> biometricUtilityProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppFetchTranslateUseCase> appFetchTranslateUseCaseProvider,
      Provider<AppCreateBiometricTokenUseCase> appCreateBiometricTokenUseCaseProvider,
      Provider<AppRevokeBiometricTokenUseCase> revokeBiometricTokenUseCaseProvider,
      Provider<AppFetchLanguageUseCase> appFetchLanguageUseCaseProvider) {
    return new SettingViewModel_Factory(contextProvider, localizeProvider, biometricUtilityProvider, commonSharedPreferenceProvider, appFetchTranslateUseCaseProvider, appCreateBiometricTokenUseCaseProvider, revokeBiometricTokenUseCaseProvider, appFetchLanguageUseCaseProvider);
  }

  /**
   * Used by get, and callable directly when the eight values are already in hand; it bypasses the
   * providers entirely.
   */
  public static SettingViewModel newInstance(Context context, Localize localize,
      BiometricUtility biometricUtility, CommonSharedPreference commonSharedPreference,
      AppFetchTranslateUseCase appFetchTranslateUseCase,
      AppCreateBiometricTokenUseCase appCreateBiometricTokenUseCase,
      AppRevokeBiometricTokenUseCase revokeBiometricTokenUseCase,
      AppFetchLanguageUseCase appFetchLanguageUseCase) {
    return new SettingViewModel(context, localize, biometricUtility, commonSharedPreference, appFetchTranslateUseCase, appCreateBiometricTokenUseCase, revokeBiometricTokenUseCase, appFetchLanguageUseCase);
  }
}

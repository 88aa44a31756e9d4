/*
 * Builds LoginMainViewModel instances for Hilt from seventeen dependency providers. The providers
 * are stored once at construction, and each get() call pulls one value from every provider and
 * hands them to newInstance, which calls the view model constructor. create() is the static
 * counterpart to the constructor, and newInstance lets code that already holds the dependency
 * values build the view model without any providers. The argument order in get(), create() and
 * newInstance follows one parameter list, so adding, removing or reordering a view model
 * dependency means changing the fields, both constructors' parameter lists, create(), get() and
 * newInstance together.
 */
package com.elroren.auth.login;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.common.utils.WebViewManager;
import com.elroren.usecase.AppCheckAnotherDeviceUseCase;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchCountriesUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppLoginSocialUseCase;
import com.elroren.usecase.AppLoginWithBiometricUseCase;
import com.elroren.usecase.AppLoginWithEmailPasswordUseCase;
import com.elroren.usecase.AppLoginWithMobileNumberPasswordUseCase;
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase;
import com.elroren.usecase.AppRevokeUserTokenUseCase;
import com.elroren.usecase.AppUpdateConsentProfileUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginMainViewModel_Factory implements Factory<LoginMainViewModel> {
  /**
   * Every provider field is final and read only in get(), once per view model built, so whether
   * two view models share a dependency instance is decided by that provider's own scope, not by
   * this factory.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<BiometricUtility> biometricUtilityProvider;

  private final Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider;

  private final Provider<AppLoginWithEmailPasswordUseCase> appLoginWithEmailPasswordUseCaseProvider;

  private final Provider<AppLoginWithMobileNumberPasswordUseCase> appLoginWithMobileNumberPasswordUseCaseProvider;

  private final Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider;

  private final Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider;

  private final Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider;

  private final Provider<AppLoginWithBiometricUseCase> appLoginWithBiometricUseCaseProvider;

  private final Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider;

  private final Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider;

  private final Provider<AppLoginSocialUseCase> appLoginSocialUseCaseProvider;

  private final Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider;

  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  private final Provider<WebViewManager> webViewManagerProvider;

  /**
   * Only stores the providers; none of them is called here, so no dependency is created until
   * get() runs, and a null provider is accepted at this point and only fails with a
   * NullPointerException when get() calls it.
   */
  public LoginMainViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider,
      Provider<AppLoginWithEmailPasswordUseCase> appLoginWithEmailPasswordUseCaseProvider,
      Provider<AppLoginWithMobileNumberPasswordUseCase> appLoginWithMobileNumberPasswordUseCaseProvider,
      Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider,
      Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider,
      Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider,
      Provider<AppLoginWithBiometricUseCase> appLoginWithBiometricUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider,
      Provider<AppLoginSocialUseCase> appLoginSocialUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    // Plain assignments whose order has no effect, unlike the argument order in get() and
    // newInstance.
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.biometricUtilityProvider = biometricUtilityProvider;
    this.appFetchCountriesUseCaseProvider = appFetchCountriesUseCaseProvider;
    this.appLoginWithEmailPasswordUseCaseProvider = appLoginWithEmailPasswordUseCaseProvider;
    this.appLoginWithMobileNumberPasswordUseCaseProvider = appLoginWithMobileNumberPasswordUseCaseProvider;
    this.appCheckAnotherDeviceUseCaseProvider = appCheckAnotherDeviceUseCaseProvider;
    this.appRevokeAnotherDeviceUseCaseProvider = appRevokeAnotherDeviceUseCaseProvider;
    this.appRevokeUserTokenUseCaseProvider = appRevokeUserTokenUseCaseProvider;
    this.appLoginWithBiometricUseCaseProvider = appLoginWithBiometricUseCaseProvider;
    this.appFetchConsentUseCaseProvider = appFetchConsentUseCaseProvider;
    this.appUpdateConsentProfileUseCaseProvider = appUpdateConsentProfileUseCaseProvider;
    this.appLoginSocialUseCaseProvider = appLoginSocialUseCaseProvider;
    this.appUpdateNotificationTokenUseCaseProvider = appUpdateNotificationTokenUseCaseProvider;
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
    this.platformManagerProvider = platformManagerProvider;
    this.webViewManagerProvider = webViewManagerProvider;
  }

  /**
   * Nothing is cached between calls, so each call to this method builds a separate view model.
   */
  @Override
  public LoginMainViewModel get() {
    // Java evaluates these arguments left to right, so localize is resolved first and
    // webViewManager last; if one provider throws, the providers before it have already produced
    // values, the ones after it are never called, and no view model is built. Because the call
    // ends in the new expression inside newInstance, two get() calls always return two distinct
    // LoginMainViewModel objects even when every provider hands back the same shared instances.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), biometricUtilityProvider.get(), appFetchCountriesUseCaseProvider.get(), appLoginWithEmailPasswordUseCaseProvider.get(), appLoginWithMobileNumberPasswordUseCaseProvider.get(), appCheckAnotherDeviceUseCaseProvider.get(), appRevokeAnotherDeviceUseCaseProvider.get(), appRevokeUserTokenUseCaseProvider.get(), appLoginWithBiometricUseCaseProvider.get(), appFetchConsentUseCaseProvider.get(), appUpdateConsentProfileUseCaseProvider.get(), appLoginSocialUseCaseProvider.get(), appUpdateNotificationTokenUseCaseProvider.get(), appFetchProfileUseCaseProvider.get(), platformManagerProvider.get(), webViewManagerProvider.get());
  }

  /**
   * Static counterpart to the constructor that returns a new factory on every call and performs no
   * checks of its own on the providers it is given.
   */
  public static LoginMainViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider,
      Provider<AppLoginWithEmailPasswordUseCase> appLoginWithEmailPasswordUseCaseProvider,
      Provider<AppLoginWithMobileNumberPasswordUseCase> appLoginWithMobileNumberPasswordUseCaseProvider,
      Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider,
      Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider,
      Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider,
      Provider<AppLoginWithBiometricUseCase> appLoginWithBiometricUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider,
      Provider<AppLoginSocialUseCase> appLoginSocialUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider,
      Provider<WebViewManager> webViewManagerProvider) {
    // Forwards the providers in the constructor's order; each parameter has a different Provider
    // type, so swapping two arguments fails to compile instead of wiring the wrong dependency.
    return new LoginMainViewModel_Factory(localizeProvider, commonSharedPreferenceProvider, biometricUtilityProvider, appFetchCountriesUseCaseProvider, appLoginWithEmailPasswordUseCaseProvider, appLoginWithMobileNumberPasswordUseCaseProvider, appCheckAnotherDeviceUseCaseProvider, appRevokeAnotherDeviceUseCaseProvider, appRevokeUserTokenUseCaseProvider, appLoginWithBiometricUseCaseProvider, appFetchConsentUseCaseProvider, appUpdateConsentProfileUseCaseProvider, appLoginSocialUseCaseProvider, appUpdateNotificationTokenUseCaseProvider, appFetchProfileUseCaseProvider, platformManagerProvider, webViewManagerProvider);
  }

  /**
   * Builds the view model straight from ready dependency values, which is the same final step
   * get() takes after resolving its providers, so this parameter list must match
   * LoginMainViewModel's constructor.
   */
  public static LoginMainViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, BiometricUtility biometricUtility,
      AppFetchCountriesUseCase appFetchCountriesUseCase,
      AppLoginWithEmailPasswordUseCase appLoginWithEmailPasswordUseCase,
      AppLoginWithMobileNumberPasswordUseCase appLoginWithMobileNumberPasswordUseCase,
      AppCheckAnotherDeviceUseCase appCheckAnotherDeviceUseCase,
      AppRevokeAnotherDeviceUseCase appRevokeAnotherDeviceUseCase,
      AppRevokeUserTokenUseCase appRevokeUserTokenUseCase,
      AppLoginWithBiometricUseCase appLoginWithBiometricUseCase,
      AppFetchConsentUseCase appFetchConsentUseCase,
      AppUpdateConsentProfileUseCase appUpdateConsentProfileUseCase,
      AppLoginSocialUseCase appLoginSocialUseCase,
      AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase,
      AppFetchProfileUseCase appFetchProfileUseCase, PlatformManager platformManager,
      WebViewManager webViewManager) {
    // Passes the values on unchanged in the order received; this method adds no checks or caching.
    return new LoginMainViewModel(localize, commonSharedPreference, biometricUtility, appFetchCountriesUseCase, appLoginWithEmailPasswordUseCase, appLoginWithMobileNumberPasswordUseCase, appCheckAnotherDeviceUseCase, appRevokeAnotherDeviceUseCase, appRevokeUserTokenUseCase, appLoginWithBiometricUseCase, appFetchConsentUseCase, appUpdateConsentProfileUseCase, appLoginSocialUseCase, appUpdateNotificationTokenUseCase, appFetchProfileUseCase, platformManager, webViewManager);
  }
}

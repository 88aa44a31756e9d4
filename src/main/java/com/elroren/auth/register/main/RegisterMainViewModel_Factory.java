/*
 * Builds RegisterMainViewModel instances from fourteen providers: Localize, BiometricUtility,
 * CommonSharedPreference, PlatformManager and ten use cases for the email check, consent fetch and
 * update, social login, device check and revoke, token revoke, OTP send, notification token update
 * and profile fetch. The constructor only stores the providers. get() resolves each provider and
 * passes the results to newInstance, which calls the view model constructor with the same fourteen
 * arguments in the same order. create() is the static way to build the factory.
 */
package com.elroren.auth.register.main;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppCheckAnotherDeviceUseCase;
import com.elroren.usecase.AppCheckEmailExistUseCase;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppLoginSocialUseCase;
import com.elroren.usecase.AppRegisterSendOTPUseCase;
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase;
import com.elroren.usecase.AppRevokeUserTokenUseCase;
import com.elroren.usecase.AppUpdateConsentProfileUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterMainViewModel_Factory implements Factory<RegisterMainViewModel> {
  /**
   * Each field holds a provider rather than a resolved value, so every get() resolves its
   * dependencies again. The fields are final and are set only in the constructor.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<BiometricUtility> biometricUtilityProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<AppCheckEmailExistUseCase> appCheckEmailExistUseCaseProvider;

  private final Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider;

  private final Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider;

  private final Provider<AppLoginSocialUseCase> appLoginSocialUseCaseProvider;

  private final Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider;

  private final Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider;

  private final Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider;

  private final Provider<AppRegisterSendOTPUseCase> appRegisterSendOTPUseCaseProvider;

  private final Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider;

  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  /**
   * The parameter order matches create() and the view model constructor. Each parameter has a
   * distinct type, so a swapped pair fails to compile instead of being wired wrongly.
   */
  public RegisterMainViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppCheckEmailExistUseCase> appCheckEmailExistUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider,
      Provider<AppLoginSocialUseCase> appLoginSocialUseCaseProvider,
      Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider,
      Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider,
      Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider,
      Provider<AppRegisterSendOTPUseCase> appRegisterSendOTPUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider) {
    // No provider is resolved here, so building the factory creates no dependency until get()
    // runs.
    this.localizeProvider = localizeProvider;
    this.biometricUtilityProvider = biometricUtilityProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.appCheckEmailExistUseCaseProvider = appCheckEmailExistUseCaseProvider;
    this.appFetchConsentUseCaseProvider = appFetchConsentUseCaseProvider;
    this.appUpdateConsentProfileUseCaseProvider = appUpdateConsentProfileUseCaseProvider;
    this.appLoginSocialUseCaseProvider = appLoginSocialUseCaseProvider;
    this.appCheckAnotherDeviceUseCaseProvider = appCheckAnotherDeviceUseCaseProvider;
    this.appRevokeAnotherDeviceUseCaseProvider = appRevokeAnotherDeviceUseCaseProvider;
    this.appRevokeUserTokenUseCaseProvider = appRevokeUserTokenUseCaseProvider;
    this.appRegisterSendOTPUseCaseProvider = appRegisterSendOTPUseCaseProvider;
    this.appUpdateNotificationTokenUseCaseProvider = appUpdateNotificationTokenUseCaseProvider;
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  @Override
  public RegisterMainViewModel get() {
    // Resolves the fourteen providers from left to right, in constructor order, on every call, so
    // each call yields a new RegisterMainViewModel. If any provider throws, no view model is built
    // and the exception propagates out of get(). Adding a dependency means changing a field, the
    // constructor and create() parameters, this argument list and the newInstance parameters
    // together.
    return newInstance(localizeProvider.get(), biometricUtilityProvider.get(), commonSharedPreferenceProvider.get(), appCheckEmailExistUseCaseProvider.get(), appFetchConsentUseCaseProvider.get(), appUpdateConsentProfileUseCaseProvider.get(), appLoginSocialUseCaseProvider.get(), appCheckAnotherDeviceUseCaseProvider.get(), appRevokeAnotherDeviceUseCaseProvider.get(), appRevokeUserTokenUseCaseProvider.get(), appRegisterSendOTPUseCaseProvider.get(), appUpdateNotificationTokenUseCaseProvider.get(), appFetchProfileUseCaseProvider.get(), platformManagerProvider.get());
  }

  /**
   * The static entry point forwards the fourteen providers to the constructor and caches nothing,
   * so two calls give two independent factories.
   */
  public static RegisterMainViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<AppCheckEmailExistUseCase> appCheckEmailExistUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<AppUpdateConsentProfileUseCase> appUpdateConsentProfileUseCaseProvider,
      Provider<AppLoginSocialUseCase> appLoginSocialUseCaseProvider,
      Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider,
      Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider,
      Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider,
      Provider<AppRegisterSendOTPUseCase> appRegisterSendOTPUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider) {
    return new RegisterMainViewModel_Factory(localizeProvider, biometricUtilityProvider, commonSharedPreferenceProvider, appCheckEmailExistUseCaseProvider, appFetchConsentUseCaseProvider, appUpdateConsentProfileUseCaseProvider, appLoginSocialUseCaseProvider, appCheckAnotherDeviceUseCaseProvider, appRevokeAnotherDeviceUseCaseProvider, appRevokeUserTokenUseCaseProvider, appRegisterSendOTPUseCaseProvider, appUpdateNotificationTokenUseCaseProvider, appFetchProfileUseCaseProvider, platformManagerProvider);
  }

  /**
   * Builds the view model directly from resolved values, so callers that already hold every
   * dependency can bypass the providers. get() also reaches the constructor only through this
   * method.
   */
  public static RegisterMainViewModel newInstance(Localize localize,
      BiometricUtility biometricUtility, CommonSharedPreference commonSharedPreference,
      AppCheckEmailExistUseCase appCheckEmailExistUseCase,
      AppFetchConsentUseCase appFetchConsentUseCase,
      AppUpdateConsentProfileUseCase appUpdateConsentProfileUseCase,
      AppLoginSocialUseCase appLoginSocialUseCase,
      AppCheckAnotherDeviceUseCase appCheckAnotherDeviceUseCase,
      AppRevokeAnotherDeviceUseCase appRevokeAnotherDeviceUseCase,
      AppRevokeUserTokenUseCase appRevokeUserTokenUseCase,
      AppRegisterSendOTPUseCase appRegisterSendOTPUseCase,
      AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase,
      AppFetchProfileUseCase appFetchProfileUseCase, PlatformManager platformManager) {
    return new RegisterMainViewModel(localize, biometricUtility, commonSharedPreference, appCheckEmailExistUseCase, appFetchConsentUseCase, appUpdateConsentProfileUseCase, appLoginSocialUseCase, appCheckAnotherDeviceUseCase, appRevokeAnotherDeviceUseCase, appRevokeUserTokenUseCase, appRegisterSendOTPUseCase, appUpdateNotificationTokenUseCase, appFetchProfileUseCase, platformManager);
  }
}

/*
 * Assembles a VerifyOTPViewModel from twenty-two dependency providers: a Context, localization,
 * shared preferences, a biometric helper, seventeen use cases and a platform manager. The
 * constructor and the static create method only store the providers, and nothing is resolved until
 * get(). get() asks each provider for a value in a fixed order and hands the results to
 * newInstance, which is the one place that calls the view model constructor. Code that already
 * holds resolved objects can call newInstance directly and skip the providers.
 */
package com.elroren.auth.otp;

import android.content.Context;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.BiometricUtility;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppCheckAnotherDeviceUseCase;
import com.elroren.usecase.AppDeleteAccountSendOTPUseCase;
import com.elroren.usecase.AppDeleteAccountVerifyOTPUseCase;
import com.elroren.usecase.AppFetchProfileUseCase;
import com.elroren.usecase.AppForgotPasswordWithEmailOTPUseCase;
import com.elroren.usecase.AppForgotPasswordWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppLoginWithEmailSendOTPUseCase;
import com.elroren.usecase.AppLoginWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppRegisterSendOTPUseCase;
import com.elroren.usecase.AppRegisterVerifyOTPUseCase;
import com.elroren.usecase.AppRevokeAnotherDeviceUseCase;
import com.elroren.usecase.AppRevokeUserTokenUseCase;
import com.elroren.usecase.AppSubmitForgotPasswordWithEmailOTPUseCase;
import com.elroren.usecase.AppSubmitForgotPasswordWithMobileNumberOTPUseCase;
import com.elroren.usecase.AppSubmitLoginWithEmailOTPUseCase;
import com.elroren.usecase.AppSubmitLoginWithMobileNumberOTPUseCase;
import com.elroren.usecase.notification.AppUpdateNotificationTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyOTPViewModel_Factory implements Factory<VerifyOTPViewModel> {
  /**
   * First constructor argument. This factory never keeps a resolved Context, so the Context's
   * lifetime is whatever the provider binding gives.
   */
  private final Provider<Context> contextProvider;

  /**
   * Second argument, the localization helper. Like every provider field here, it is read only
   * inside get().
   */
  private final Provider<Localize> localizeProvider;

  /**
   * Third argument. It is looked up again on each get(), so a provider that returns fresh objects
   * gives each view model its own instance.
   */
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  /**
   * Fourth argument and the last dependency that is not a use case; the seventeen use-case
   * providers follow it.
   */
  private final Provider<BiometricUtility> biometricUtilityProvider;

  /**
   * Fifth argument, which opens the use-case block, followed by the matching register-verify
   * provider.
   */
  private final Provider<AppRegisterSendOTPUseCase> appRegisterSendOTPUseCaseProvider;

  /**
   * Sixth argument. Its type differs from the register-send provider's type, so swapping the two
   * would not compile.
   */
  private final Provider<AppRegisterVerifyOTPUseCase> appRegisterVerifyOTPUseCaseProvider;

  /**
   * Seventh argument, the email login send use case; the mobile-number login provider follows as
   * the eighth.
   */
  private final Provider<AppLoginWithEmailSendOTPUseCase> appLoginWithEmailSendOTPUseCaseProvider;

  /**
   * Eighth argument, the mobile-number login use case, placed right after the email one.
   */
  private final Provider<AppLoginWithMobileNumberOTPUseCase> appLoginWithMobileNumberOTPUseCaseProvider;

  /**
   * Ninth argument, the first of the two submit-login providers, with email placed before mobile
   * as in the pair above.
   */
  private final Provider<AppSubmitLoginWithEmailOTPUseCase> appSubmitLoginWithEmailOTPUseCaseProvider;

  /**
   * Tenth argument, which closes the login group of four providers.
   */
  private final Provider<AppSubmitLoginWithMobileNumberOTPUseCase> appSubmitLoginWithMobileNumberOTPUseCaseProvider;

  /**
   * Eleventh argument, which opens the forgot-password group. That group repeats the login group's
   * layout: email before mobile, and the request pair before the submit pair.
   */
  private final Provider<AppForgotPasswordWithEmailOTPUseCase> appForgotPasswordWithEmailOTPUseCaseProvider;

  /**
   * Twelfth argument, the mobile-number forgot-password use case.
   */
  private final Provider<AppForgotPasswordWithMobileNumberOTPUseCase> appForgotPasswordWithMobileNumberOTPUseCaseProvider;

  /**
   * Thirteenth argument, the first of the forgot-password submit pair.
   */
  private final Provider<AppSubmitForgotPasswordWithEmailOTPUseCase> appSubmitForgotPasswordWithEmailOTPUseCaseProvider;

  /**
   * Fourteenth argument, which ends the forgot-password group of four.
   */
  private final Provider<AppSubmitForgotPasswordWithMobileNumberOTPUseCase> appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider;

  /**
   * Fifteenth argument, the send half of the delete-account pair.
   */
  private final Provider<AppDeleteAccountSendOTPUseCase> appDeleteAccountSendOTPUseCaseProvider;

  /**
   * Sixteenth argument, the verify half of the delete-account pair.
   */
  private final Provider<AppDeleteAccountVerifyOTPUseCase> appDeleteAccountVerifyOTPUseCaseProvider;

  /**
   * Seventeenth argument; the revoke-another-device provider follows it.
   */
  private final Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider;

  /**
   * Eighteenth argument, the second of the two another-device providers.
   */
  private final Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider;

  /**
   * Nineteenth argument. Its type is separate from the another-device revoke provider's type, so
   * the compiler keeps the two apart.
   */
  private final Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider;

  /**
   * Twentieth argument, the only dependency imported from the notification use-case package.
   */
  private final Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider;

  /**
   * Twenty-first argument and the last use case in the list.
   */
  private final Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider;

  /**
   * Twenty-second and final argument, the only dependency taken from the common notification
   * package.
   */
  private final Provider<PlatformManager> platformManagerProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependencies.
   * All 22 parameter types are distinct, so passing arguments in the wrong order fails to compile
   * instead of silently wiring the wrong use case into a slot.
   */
  public VerifyOTPViewModel_Factory(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppRegisterSendOTPUseCase> appRegisterSendOTPUseCaseProvider,
      Provider<AppRegisterVerifyOTPUseCase> appRegisterVerifyOTPUseCaseProvider,
      Provider<AppLoginWithEmailSendOTPUseCase> appLoginWithEmailSendOTPUseCaseProvider,
      Provider<AppLoginWithMobileNumberOTPUseCase> appLoginWithMobileNumberOTPUseCaseProvider,
      Provider<AppSubmitLoginWithEmailOTPUseCase> appSubmitLoginWithEmailOTPUseCaseProvider,
      Provider<AppSubmitLoginWithMobileNumberOTPUseCase> appSubmitLoginWithMobileNumberOTPUseCaseProvider,
      Provider<AppForgotPasswordWithEmailOTPUseCase> appForgotPasswordWithEmailOTPUseCaseProvider,
      Provider<AppForgotPasswordWithMobileNumberOTPUseCase> appForgotPasswordWithMobileNumberOTPUseCaseProvider,
      Provider<AppSubmitForgotPasswordWithEmailOTPUseCase> appSubmitForgotPasswordWithEmailOTPUseCaseProvider,
      Provider<AppSubmitForgotPasswordWithMobileNumberOTPUseCase> appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider,
      Provider<AppDeleteAccountSendOTPUseCase> appDeleteAccountSendOTPUseCaseProvider,
      Provider<AppDeleteAccountVerifyOTPUseCase> appDeleteAccountVerifyOTPUseCaseProvider,
      Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider,
      Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider,
      Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider) {
    // Plain field copies with no validation. A null provider therefore shows up only as a
    // NullPointerException on the first get().
    this.contextProvider = contextProvider;
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.biometricUtilityProvider = biometricUtilityProvider;
    this.appRegisterSendOTPUseCaseProvider = appRegisterSendOTPUseCaseProvider;
    this.appRegisterVerifyOTPUseCaseProvider = appRegisterVerifyOTPUseCaseProvider;
    this.appLoginWithEmailSendOTPUseCaseProvider = appLoginWithEmailSendOTPUseCaseProvider;
    this.appLoginWithMobileNumberOTPUseCaseProvider = appLoginWithMobileNumberOTPUseCaseProvider;
    this.appSubmitLoginWithEmailOTPUseCaseProvider = appSubmitLoginWithEmailOTPUseCaseProvider;
    this.appSubmitLoginWithMobileNumberOTPUseCaseProvider = appSubmitLoginWithMobileNumberOTPUseCaseProvider;
    this.appForgotPasswordWithEmailOTPUseCaseProvider = appForgotPasswordWithEmailOTPUseCaseProvider;
    this.appForgotPasswordWithMobileNumberOTPUseCaseProvider = appForgotPasswordWithMobileNumberOTPUseCaseProvider;
    this.appSubmitForgotPasswordWithEmailOTPUseCaseProvider = appSubmitForgotPasswordWithEmailOTPUseCaseProvider;
    this.appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider = appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider;
    this.appDeleteAccountSendOTPUseCaseProvider = appDeleteAccountSendOTPUseCaseProvider;
    this.appDeleteAccountVerifyOTPUseCaseProvider = appDeleteAccountVerifyOTPUseCaseProvider;
    this.appCheckAnotherDeviceUseCaseProvider = appCheckAnotherDeviceUseCaseProvider;
    this.appRevokeAnotherDeviceUseCaseProvider = appRevokeAnotherDeviceUseCaseProvider;
    this.appRevokeUserTokenUseCaseProvider = appRevokeUserTokenUseCaseProvider;
    this.appUpdateNotificationTokenUseCaseProvider = appUpdateNotificationTokenUseCaseProvider;
    this.appFetchProfileUseCaseProvider = appFetchProfileUseCaseProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  @Override
  public VerifyOTPViewModel get() {
    // Each call resolves every provider once, in declaration order: 22 lookups and then one
    // constructor call. For example, three view model requests cost 66 lookups. If any provider
    // throws, the exception propagates and no view model is built.
    return newInstance(contextProvider.get(), localizeProvider.get(), commonSharedPreferenceProvider.get(), biometricUtilityProvider.get(), appRegisterSendOTPUseCaseProvider.get(), appRegisterVerifyOTPUseCaseProvider.get(), appLoginWithEmailSendOTPUseCaseProvider.get(), appLoginWithMobileNumberOTPUseCaseProvider.get(), appSubmitLoginWithEmailOTPUseCaseProvider.get(), appSubmitLoginWithMobileNumberOTPUseCaseProvider.get(), appForgotPasswordWithEmailOTPUseCaseProvider.get(), appForgotPasswordWithMobileNumberOTPUseCaseProvider.get(), appSubmitForgotPasswordWithEmailOTPUseCaseProvider.get(), appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider.get(), appDeleteAccountSendOTPUseCaseProvider.get(), appDeleteAccountVerifyOTPUseCaseProvider.get(), appCheckAnotherDeviceUseCaseProvider.get(), appRevokeAnotherDeviceUseCaseProvider.get(), appRevokeUserTokenUseCaseProvider.get(), appUpdateNotificationTokenUseCaseProvider.get(), appFetchProfileUseCaseProvider.get(), platformManagerProvider.get());
  }

  public static VerifyOTPViewModel_Factory create(Provider<Context> contextProvider,
      Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<BiometricUtility> biometricUtilityProvider,
      Provider<AppRegisterSendOTPUseCase> appRegisterSendOTPUseCaseProvider,
      Provider<AppRegisterVerifyOTPUseCase> appRegisterVerifyOTPUseCaseProvider,
      Provider<AppLoginWithEmailSendOTPUseCase> appLoginWithEmailSendOTPUseCaseProvider,
      Provider<AppLoginWithMobileNumberOTPUseCase> appLoginWithMobileNumberOTPUseCaseProvider,
      Provider<AppSubmitLoginWithEmailOTPUseCase> appSubmitLoginWithEmailOTPUseCaseProvider,
      Provider<AppSubmitLoginWithMobileNumberOTPUseCase> appSubmitLoginWithMobileNumberOTPUseCaseProvider,
      Provider<AppForgotPasswordWithEmailOTPUseCase> appForgotPasswordWithEmailOTPUseCaseProvider,
      Provider<AppForgotPasswordWithMobileNumberOTPUseCase> appForgotPasswordWithMobileNumberOTPUseCaseProvider,
      Provider<AppSubmitForgotPasswordWithEmailOTPUseCase> appSubmitForgotPasswordWithEmailOTPUseCaseProvider,
      Provider<AppSubmitForgotPasswordWithMobileNumberOTPUseCase> appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider,
      Provider<AppDeleteAccountSendOTPUseCase> appDeleteAccountSendOTPUseCaseProvider,
      Provider<AppDeleteAccountVerifyOTPUseCase> appDeleteAccountVerifyOTPUseCaseProvider,
      Provider<AppCheckAnotherDeviceUseCase> appCheckAnotherDeviceUseCaseProvider,
      Provider<AppRevokeAnotherDeviceUseCase> appRevokeAnotherDeviceUseCaseProvider,
      Provider<AppRevokeUserTokenUseCase> appRevokeUserTokenUseCaseProvider,
      Provider<AppUpdateNotificationTokenUseCase> appUpdateNotificationTokenUseCaseProvider,
      Provider<AppFetchProfileUseCase> appFetchProfileUseCaseProvider,
      Provider<PlatformManager> platformManagerProvider) {
    // Returns a new factory on each call and forwards the arguments in the same 22-slot order the
    // constructor expects.
    return new VerifyOTPViewModel_Factory(contextProvider, localizeProvider, commonSharedPreferenceProvider, biometricUtilityProvider, appRegisterSendOTPUseCaseProvider, appRegisterVerifyOTPUseCaseProvider, appLoginWithEmailSendOTPUseCaseProvider, appLoginWithMobileNumberOTPUseCaseProvider, appSubmitLoginWithEmailOTPUseCaseProvider, appSubmitLoginWithMobileNumberOTPUseCaseProvider, appForgotPasswordWithEmailOTPUseCaseProvider, appForgotPasswordWithMobileNumberOTPUseCaseProvider, appSubmitForgotPasswordWithEmailOTPUseCaseProvider, appSubmitForgotPasswordWithMobileNumberOTPUseCaseProvider, appDeleteAccountSendOTPUseCaseProvider, appDeleteAccountVerifyOTPUseCaseProvider, appCheckAnotherDeviceUseCaseProvider, appRevokeAnotherDeviceUseCaseProvider, appRevokeUserTokenUseCaseProvider, appUpdateNotificationTokenUseCaseProvider, appFetchProfileUseCaseProvider, platformManagerProvider);
  }

  /**
   * Static entry point that performs no provider lookups. Given already-resolved objects, it is
   * the single path to the view model constructor, and get() uses it too.
   */
  public static VerifyOTPViewModel newInstance(Context context, Localize localize,
      CommonSharedPreference commonSharedPreference, BiometricUtility biometricUtility,
      AppRegisterSendOTPUseCase appRegisterSendOTPUseCase,
      AppRegisterVerifyOTPUseCase appRegisterVerifyOTPUseCase,
      AppLoginWithEmailSendOTPUseCase appLoginWithEmailSendOTPUseCase,
      AppLoginWithMobileNumberOTPUseCase appLoginWithMobileNumberOTPUseCase,
      AppSubmitLoginWithEmailOTPUseCase appSubmitLoginWithEmailOTPUseCase,
      AppSubmitLoginWithMobileNumberOTPUseCase appSubmitLoginWithMobileNumberOTPUseCase,
      AppForgotPasswordWithEmailOTPUseCase appForgotPasswordWithEmailOTPUseCase,
      AppForgotPasswordWithMobileNumberOTPUseCase appForgotPasswordWithMobileNumberOTPUseCase,
      AppSubmitForgotPasswordWithEmailOTPUseCase appSubmitForgotPasswordWithEmailOTPUseCase,
      AppSubmitForgotPasswordWithMobileNumberOTPUseCase appSubmitForgotPasswordWithMobileNumberOTPUseCase,
      AppDeleteAccountSendOTPUseCase appDeleteAccountSendOTPUseCase,
      AppDeleteAccountVerifyOTPUseCase appDeleteAccountVerifyOTPUseCase,
      AppCheckAnotherDeviceUseCase appCheckAnotherDeviceUseCase,
      AppRevokeAnotherDeviceUseCase appRevokeAnotherDeviceUseCase,
      AppRevokeUserTokenUseCase appRevokeUserTokenUseCase,
      AppUpdateNotificationTokenUseCase appUpdateNotificationTokenUseCase,
      AppFetchProfileUseCase appFetchProfileUseCase, PlatformManager platformManager) {
    // The argument order here must match the VerifyOTPViewModel constructor exactly. Because every
    // type is distinct, a change to that constructor shows up here as a compile error.
    return new VerifyOTPViewModel(context, localize, commonSharedPreference, biometricUtility, appRegisterSendOTPUseCase, appRegisterVerifyOTPUseCase, appLoginWithEmailSendOTPUseCase, appLoginWithMobileNumberOTPUseCase, appSubmitLoginWithEmailOTPUseCase, appSubmitLoginWithMobileNumberOTPUseCase, appForgotPasswordWithEmailOTPUseCase, appForgotPasswordWithMobileNumberOTPUseCase, appSubmitForgotPasswordWithEmailOTPUseCase, appSubmitForgotPasswordWithMobileNumberOTPUseCase, appDeleteAccountSendOTPUseCase, appDeleteAccountVerifyOTPUseCase, appCheckAnotherDeviceUseCase, appRevokeAnotherDeviceUseCase, appRevokeUserTokenUseCase, appUpdateNotificationTokenUseCase, appFetchProfileUseCase, platformManager);
  }
}

/*
 * Builds LoginWithOtpViewModel instances for Hilt from five dependency providers. The providers
 * are stored at construction, and each get() call pulls one value from each of them in parameter
 * order and passes the values to newInstance, which invokes the view model constructor. create()
 * is the static counterpart to the constructor, and newInstance lets callers that already hold the
 * dependencies skip the providers.
 */
package com.elroren.auth.login;

import com.elroren.common.utils.Localize;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchCountriesUseCase;
import com.elroren.usecase.AppLoginWithEmailSendOTPUseCase;
import com.elroren.usecase.AppLoginWithMobileNumberOTPUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWithOtpViewModel_Factory implements Factory<LoginWithOtpViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider;

  private final Provider<AppLoginWithEmailSendOTPUseCase> appLoginWithEmailSendOTPUseCaseProvider;

  private final Provider<AppLoginWithMobileNumberOTPUseCase> appLoginWithMobileNumberOTPUseCaseProvider;

  private final Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider;

  /**
   * Only stores the providers; none is called until get(), so a null provider surfaces as a
   * NullPointerException there rather than here.
   */
  public LoginWithOtpViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<AppLoginWithEmailSendOTPUseCase> appLoginWithEmailSendOTPUseCaseProvider,
      Provider<AppLoginWithMobileNumberOTPUseCase> appLoginWithMobileNumberOTPUseCaseProvider,
      Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider) {
    this.localizeProvider = localizeProvider;
    this.appFetchConsentUseCaseProvider = appFetchConsentUseCaseProvider;
    this.appLoginWithEmailSendOTPUseCaseProvider = appLoginWithEmailSendOTPUseCaseProvider;
    this.appLoginWithMobileNumberOTPUseCaseProvider = appLoginWithMobileNumberOTPUseCaseProvider;
    this.appFetchCountriesUseCaseProvider = appFetchCountriesUseCaseProvider;
  }

  @Override
  public LoginWithOtpViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws stops the later ones from
    // being called and no view model is produced; each successful call returns a new object
    // because newInstance uses new.
    return newInstance(localizeProvider.get(), appFetchConsentUseCaseProvider.get(), appLoginWithEmailSendOTPUseCaseProvider.get(), appLoginWithMobileNumberOTPUseCaseProvider.get(), appFetchCountriesUseCaseProvider.get());
  }

  public static LoginWithOtpViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<AppLoginWithEmailSendOTPUseCase> appLoginWithEmailSendOTPUseCaseProvider,
      Provider<AppLoginWithMobileNumberOTPUseCase> appLoginWithMobileNumberOTPUseCaseProvider,
      Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider) {
    return new LoginWithOtpViewModel_Factory(localizeProvider, appFetchConsentUseCaseProvider, appLoginWithEmailSendOTPUseCaseProvider, appLoginWithMobileNumberOTPUseCaseProvider, appFetchCountriesUseCaseProvider);
  }

  /**
   * The parameter order must match the view model constructor; a new dependency needs a field, a
   * parameter in the constructor and in create(), and an argument both in get() and here.
   */
  public static LoginWithOtpViewModel newInstance(Localize localize,
      AppFetchConsentUseCase appFetchConsentUseCase,
      AppLoginWithEmailSendOTPUseCase appLoginWithEmailSendOTPUseCase,
      AppLoginWithMobileNumberOTPUseCase appLoginWithMobileNumberOTPUseCase,
      AppFetchCountriesUseCase appFetchCountriesUseCase) {
    return new LoginWithOtpViewModel(localize, appFetchConsentUseCase, appLoginWithEmailSendOTPUseCase, appLoginWithMobileNumberOTPUseCase, appFetchCountriesUseCase);
  }
}

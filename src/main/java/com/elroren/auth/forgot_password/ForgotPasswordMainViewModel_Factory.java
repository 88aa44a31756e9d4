/*
 * Builds ForgotPasswordMainViewModel instances for Dagger. The constructor stores six providers.
 * Each get() call asks every provider once for a value and hands the values to newInstance, which
 * calls the view model constructor. create() is the static entry point for building the factory,
 * and newInstance lets a caller that already holds the dependencies skip the providers.
 */
package com.elroren.auth.forgot_password;

import com.elroren.common.utils.Localize;
import com.elroren.common.utils.SawasdeeSingleton;
import com.elroren.usecase.AppFetchConsentUseCase;
import com.elroren.usecase.AppFetchCountriesUseCase;
import com.elroren.usecase.AppForgotPasswordWithEmailOTPUseCase;
import com.elroren.usecase.AppForgotPasswordWithMobileNumberOTPUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordMainViewModel_Factory implements Factory<ForgotPasswordMainViewModel> {
  /**
   * The factory keeps providers rather than values, so dependencies are resolved at each get() and
   * not when the factory is built.
   */
  private final Provider<Localize> localizeProvider;

  private final Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider;

  private final Provider<AppForgotPasswordWithEmailOTPUseCase> appForgotPasswordWithEmailOTPUseCaseProvider;

  private final Provider<AppForgotPasswordWithMobileNumberOTPUseCase> appForgotPasswordWithMobileNumberOTPUseCaseProvider;

  private final Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider;

  private final Provider<SawasdeeSingleton> singletonProvider;

  public ForgotPasswordMainViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider,
      Provider<AppForgotPasswordWithEmailOTPUseCase> appForgotPasswordWithEmailOTPUseCaseProvider,
      Provider<AppForgotPasswordWithMobileNumberOTPUseCase> appForgotPasswordWithMobileNumberOTPUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    this.localizeProvider = localizeProvider;
    this.appFetchCountriesUseCaseProvider = appFetchCountriesUseCaseProvider;
    this.appForgotPasswordWithEmailOTPUseCaseProvider = appForgotPasswordWithEmailOTPUseCaseProvider;
    this.appForgotPasswordWithMobileNumberOTPUseCaseProvider = appForgotPasswordWithMobileNumberOTPUseCaseProvider;
    this.appFetchConsentUseCaseProvider = appFetchConsentUseCaseProvider;
    this.singletonProvider = singletonProvider;
  }

  /**
   * Each call yields a new ForgotPasswordMainViewModel, because newInstance always invokes the
   * constructor; each provider decides whether the dependency it returns is shared or fresh.
   */
  @Override
  public ForgotPasswordMainViewModel get() {
    return newInstance(localizeProvider.get(), appFetchCountriesUseCaseProvider.get(), appForgotPasswordWithEmailOTPUseCaseProvider.get(), appForgotPasswordWithMobileNumberOTPUseCaseProvider.get(), appFetchConsentUseCaseProvider.get(), singletonProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor; all six types differ, so an argument
   * in the wrong position fails to compile.
   */
  public static ForgotPasswordMainViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<AppFetchCountriesUseCase> appFetchCountriesUseCaseProvider,
      Provider<AppForgotPasswordWithEmailOTPUseCase> appForgotPasswordWithEmailOTPUseCaseProvider,
      Provider<AppForgotPasswordWithMobileNumberOTPUseCase> appForgotPasswordWithMobileNumberOTPUseCaseProvider,
      Provider<AppFetchConsentUseCase> appFetchConsentUseCaseProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    return new ForgotPasswordMainViewModel_Factory(localizeProvider, appFetchCountriesUseCaseProvider, appForgotPasswordWithEmailOTPUseCaseProvider, appForgotPasswordWithMobileNumberOTPUseCaseProvider, appFetchConsentUseCaseProvider, singletonProvider);
  }

  /**
   * Passes the six dependencies straight through in constructor order, so code holding ready-made
   * instances can build the view model here without any providers.
   */
  public static ForgotPasswordMainViewModel newInstance(Localize localize,
      AppFetchCountriesUseCase appFetchCountriesUseCase,
      AppForgotPasswordWithEmailOTPUseCase appForgotPasswordWithEmailOTPUseCase,
      AppForgotPasswordWithMobileNumberOTPUseCase appForgotPasswordWithMobileNumberOTPUseCase,
      AppFetchConsentUseCase appFetchConsentUseCase, SawasdeeSingleton singleton) {
    return new ForgotPasswordMainViewModel(localize, appFetchCountriesUseCase, appForgotPasswordWithEmailOTPUseCase, appForgotPasswordWithMobileNumberOTPUseCase, appFetchConsentUseCase, singleton);
  }
}

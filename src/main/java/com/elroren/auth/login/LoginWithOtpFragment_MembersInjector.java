/*
 * Fills the injectable fields of a LoginWithOtpFragment from two providers: the exception handler
 * declared by its base fragment, set through the base class's own injector, and the fragment's
 * singleton field, set here. The providers are kept from construction and asked for a value on
 * every injectMembers call, so each injection receives whatever instance the provider's scope
 * yields.
 */
package com.elroren.auth.login;

import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.utils.SawasdeeSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithOtpFragment_MembersInjector implements MembersInjector<LoginWithOtpFragment> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<SawasdeeSingleton> singletonProvider;

  public LoginWithOtpFragment_MembersInjector(Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.singletonProvider = singletonProvider;
  }

  public static MembersInjector<LoginWithOtpFragment> create(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    return new LoginWithOtpFragment_MembersInjector(exceptionHandlerProvider, singletonProvider);
  }

  @Override
  public void injectMembers(LoginWithOtpFragment instance) {
    // Base-class members are injected before this class's own, following the class hierarchy from
    // the top down.
    BaseFragment_MembersInjector.injectExceptionHandler(instance, exceptionHandlerProvider.get());
    injectSingleton(instance, singletonProvider.get());
  }

  /**
   * Writes the field directly, so singleton must stay non-private and in this package for this to
   * compile.
   */
  public static void injectSingleton(LoginWithOtpFragment instance, SawasdeeSingleton singleton) {
    instance.singleton = singleton;
  }
}

/*
 * Fills the injectable fields of a ForgotPasswordMainFragment from two providers. injectMembers
 * takes one value from each provider per call and writes it into the fragment: first the exception
 * handler declared by the base fragment, then the fragment's own singleton field.
 */
package com.elroren.auth.forgot_password;

import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.utils.SawasdeeSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordMainFragment_MembersInjector implements MembersInjector<ForgotPasswordMainFragment> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<SawasdeeSingleton> singletonProvider;

  public ForgotPasswordMainFragment_MembersInjector(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.singletonProvider = singletonProvider;
  }

  public static MembersInjector<ForgotPasswordMainFragment> create(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    return new ForgotPasswordMainFragment_MembersInjector(exceptionHandlerProvider, singletonProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordMainFragment instance) {
    // The exception handler field belongs to the base fragment, so that fragment's injector helper
    // sets it.
    BaseFragment_MembersInjector.injectExceptionHandler(instance, exceptionHandlerProvider.get());
    injectSingleton(instance, singletonProvider.get());
  }

  /**
   * Static, so a caller that already holds a SawasdeeSingleton can set the field without a
   * provider; it assigns the field directly, so the field cannot be private.
   */
  public static void injectSingleton(ForgotPasswordMainFragment instance,
      SawasdeeSingleton singleton) {
    instance.singleton = singleton;
  }
}

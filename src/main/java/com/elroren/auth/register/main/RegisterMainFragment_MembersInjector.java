/*
 * Fills the injectable fields of a RegisterMainFragment from two providers. injectMembers first
 * sets the inherited exception handler through BaseFragment_MembersInjector, then sets the
 * fragment's own singleton field through injectSingleton. The static helper can also be called on
 * its own with a ready value.
 */
package com.elroren.auth.register.main;

import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.utils.SawasdeeSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterMainFragment_MembersInjector implements MembersInjector<RegisterMainFragment> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<SawasdeeSingleton> singletonProvider;

  public RegisterMainFragment_MembersInjector(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.singletonProvider = singletonProvider;
  }

  public static MembersInjector<RegisterMainFragment> create(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    return new RegisterMainFragment_MembersInjector(exceptionHandlerProvider, singletonProvider);
  }

  @Override
  public void injectMembers(RegisterMainFragment instance) {
    // The base-class field is set first, so the inherited part is complete before the subclass
    // field is assigned.
    BaseFragment_MembersInjector.injectExceptionHandler(instance, exceptionHandlerProvider.get());
    injectSingleton(instance, singletonProvider.get());
  }

  public static void injectSingleton(RegisterMainFragment instance,
      SawasdeeSingleton singleton) {
    // This is a direct field write, so singleton cannot be private in RegisterMainFragment.
    instance.singleton = singleton;
  }
}

/*
 * Fills a CreatePasswordFragment's injected fields from two stored providers. The constructor or
 * create() keeps the providers. Each injectMembers call then asks every provider for a value and
 * writes it into the fragment: the exception handler first, through the base-fragment injector,
 * then the singleton, through injectSingleton.
 */
package com.elroren.auth.create_password;

import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.utils.SawasdeeSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePasswordFragment_MembersInjector implements MembersInjector<CreatePasswordFragment> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<SawasdeeSingleton> singletonProvider;

  public CreatePasswordFragment_MembersInjector(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.singletonProvider = singletonProvider;
  }

  public static MembersInjector<CreatePasswordFragment> create(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    return new CreatePasswordFragment_MembersInjector(exceptionHandlerProvider, singletonProvider);
  }

  @Override
  public void injectMembers(CreatePasswordFragment instance) {
    BaseFragment_MembersInjector.injectExceptionHandler(instance, exceptionHandlerProvider.get());
    // The provider is asked again on every injection, so whether fragments share one singleton
    // depends on that provider's scope and not on this class.
    injectSingleton(instance, singletonProvider.get());
  }

  /**
   * Writes the field directly, so CreatePasswordFragment must keep singleton visible inside this
   * package for this assignment to compile.
   */
  public static void injectSingleton(CreatePasswordFragment instance, SawasdeeSingleton singleton) {
    instance.singleton = singleton;
  }
}

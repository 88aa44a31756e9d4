/*
 * Dagger members injector that fills the exceptionHandler field of a BaseActivity. create wraps
 * the given Provider, and injectMembers asks that provider for an ExceptionHandler on each call
 * and hands it to the static injectExceptionHandler, which writes the field directly. Because the
 * write happens from this package, that field cannot be private.
 */
package com.elroren.common.base;

import androidx.viewbinding.ViewBinding;

import com.elroren.common.exception.ExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<V extends ViewBinding, VM extends BaseViewModel> implements MembersInjector<BaseActivity<V, VM>> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public BaseActivity_MembersInjector(Provider<ExceptionHandler> exceptionHandlerProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  public static <V extends ViewBinding, VM extends BaseViewModel> MembersInjector<BaseActivity<V, VM>> create(
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new BaseActivity_MembersInjector<>(exceptionHandlerProvider);
  }

  @Override
  public void injectMembers(BaseActivity<V, VM> instance) {
    // A new get() call is made per injection; whether activities share one handler depends on how
    // the provider is bound.
    injectExceptionHandler(instance, exceptionHandlerProvider.get());
  }

  public static <V extends ViewBinding, VM extends BaseViewModel> void injectExceptionHandler(
      BaseActivity<V, VM> instance, ExceptionHandler exceptionHandler) {
    instance.exceptionHandler = exceptionHandler;
  }
}

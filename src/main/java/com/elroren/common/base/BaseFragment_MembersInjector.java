/*
 * Dagger members injector for BaseFragment, the fragment counterpart of the activity injector.
 * create stores a Provider, and injectMembers pulls one ExceptionHandler from it and passes it to
 * the static injectExceptionHandler, which assigns the instance field in place. That direct
 * assignment from this package requires the field to be non-private.
 */
package com.elroren.common.base;

import androidx.viewbinding.ViewBinding;

import com.elroren.common.exception.ExceptionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<V extends ViewBinding, VM extends BaseViewModel> implements MembersInjector<BaseFragment<V, VM>> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  public BaseFragment_MembersInjector(Provider<ExceptionHandler> exceptionHandlerProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }

  public static <V extends ViewBinding, VM extends BaseViewModel> MembersInjector<BaseFragment<V, VM>> create(
      Provider<ExceptionHandler> exceptionHandlerProvider) {
    return new BaseFragment_MembersInjector<>(exceptionHandlerProvider);
  }

  @Override
  public void injectMembers(BaseFragment<V, VM> instance) {
    // The provider is queried on every injectMembers call, so each fragment injection gets
    // whatever the binding supplies at that moment.
    injectExceptionHandler(instance, exceptionHandlerProvider.get());
  }

  public static <V extends ViewBinding, VM extends BaseViewModel> void injectExceptionHandler(
      BaseFragment<V, VM> instance, ExceptionHandler exceptionHandler) {
    instance.exceptionHandler = exceptionHandler;
  }
}

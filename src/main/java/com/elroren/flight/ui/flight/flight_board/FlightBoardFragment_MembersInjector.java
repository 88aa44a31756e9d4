/*
 * Fills the injected fields of a FlightBoardFragment after it has been constructed: an
 * ExceptionHandler through the base fragment's injector and a SawasdeeSingleton through
 * injectSingleton. The providers are stored at creation and read again on each injectMembers call.
 */
package com.elroren.flight.ui.flight.flight_board;

import com.elroren.common.base.BaseFragment_MembersInjector;
import com.elroren.common.exception.ExceptionHandler;
import com.elroren.common.utils.SawasdeeSingleton;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightBoardFragment_MembersInjector implements MembersInjector<FlightBoardFragment> {
  private final Provider<ExceptionHandler> exceptionHandlerProvider;

  private final Provider<SawasdeeSingleton> singletonProvider;

  public FlightBoardFragment_MembersInjector(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.singletonProvider = singletonProvider;
  }

  public static MembersInjector<FlightBoardFragment> create(
      Provider<ExceptionHandler> exceptionHandlerProvider,
      Provider<SawasdeeSingleton> singletonProvider) {
    return new FlightBoardFragment_MembersInjector(exceptionHandlerProvider, singletonProvider);
  }

  @Override
  public void injectMembers(FlightBoardFragment instance) {
    // The base-class field is set first, then the fragment's own field; each value is taken from
    // its provider for this one instance.
    BaseFragment_MembersInjector.injectExceptionHandler(instance, exceptionHandlerProvider.get());
    injectSingleton(instance, singletonProvider.get());
  }

  public static void injectSingleton(FlightBoardFragment instance, SawasdeeSingleton singleton) {
    // The field is written directly, so singleton must stay visible within this package, and
    // making it private would break this line.
    instance.singleton = singleton;
  }
}

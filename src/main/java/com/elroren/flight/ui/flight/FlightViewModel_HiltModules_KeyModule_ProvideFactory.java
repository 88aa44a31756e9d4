/*
 * Wraps the KeyModule's true flag for FlightViewModel as a Factory whose get() boxes it into a
 * Boolean.
 */
package com.elroren.flight.ui.flight;

import dagger.internal.Factory;

public final class FlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder class delays building the single shared instance until the first create()
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

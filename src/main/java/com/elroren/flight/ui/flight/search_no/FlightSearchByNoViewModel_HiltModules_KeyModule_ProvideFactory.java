/*
 * Supplies KeyModule's constant true through a single shared factory. create() always returns the
 * InstanceHolder instance, which is created when the holder class is first initialised.
 */
package com.elroren.flight.ui.flight.search_no;

import dagger.internal.Factory;

public final class FlightSearchByNoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The boolean true from provide() is autoboxed, so every call yields the same Boolean.TRUE
    // object.
    return provide();
  }

  public static FlightSearchByNoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightSearchByNoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FlightSearchByNoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightSearchByNoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's constant true for FlightShareViewModel as a Dagger Factory. Both get and
 * provide delegate to KeyModule.provide.
 */
package com.elroren.flight.ui.flight.flight_share;

import dagger.internal.Factory;

public final class FlightShareViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightShareViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightShareViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE lazily and thread-safely on the first call to create, and every later
   * call returns that same object.
   */
  private static final class InstanceHolder {
    private static final FlightShareViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightShareViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

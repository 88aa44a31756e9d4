/*
 * Exposes KeyModule's constant true for HomeFlightViewModel as a Dagger Factory. Both get and
 * provide delegate to KeyModule.provide.
 */
package com.elroren.flight.ui.flight.home_flight;

import dagger.internal.Factory;

public final class HomeFlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeFlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeFlightViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE lazily and thread-safely on the first call to create, and every later
   * call returns that same object.
   */
  private static final class InstanceHolder {
    private static final HomeFlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeFlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

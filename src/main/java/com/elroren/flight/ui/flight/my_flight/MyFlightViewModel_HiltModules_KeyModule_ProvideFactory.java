/*
 * Supplies KeyModule's constant true through a shared factory. create() always returns the one
 * instance held by InstanceHolder, which is built on first use.
 */
package com.elroren.flight.ui.flight.my_flight;

import dagger.internal.Factory;

public final class MyFlightViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the true from provide() into Boolean.TRUE, so every get() returns that same
    // object.
    return provide();
  }

  public static MyFlightViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyFlightViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MyFlightViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFlightViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

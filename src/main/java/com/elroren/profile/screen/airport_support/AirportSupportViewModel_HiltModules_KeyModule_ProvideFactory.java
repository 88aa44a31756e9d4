/*
 * Adapts KeyModule.provide to a Factory of Boolean. create always returns the single instance the
 * nested holder class builds on first use, and get boxes the true value that provide returns.
 */
package com.elroren.profile.screen.airport_support;

import dagger.internal.Factory;

public final class AirportSupportViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AirportSupportViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AirportSupportViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AirportSupportViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AirportSupportViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

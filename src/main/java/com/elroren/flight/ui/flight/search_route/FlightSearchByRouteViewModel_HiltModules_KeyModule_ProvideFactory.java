/*
 * Wraps the KeyModule marker boolean in a single shared Dagger Factory.
 */
package com.elroren.flight.ui.flight.search_route;

import dagger.internal.Factory;

public final class FlightSearchByRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightSearchByRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightSearchByRouteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder class initialization runs once, on the first create call, creating this single
     * instance.
     */
    private static final FlightSearchByRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightSearchByRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Entry point Hilt calls to inject dependencies into a HomeFlightFragment.
 */
package com.elroren.flight.ui.flight.home_flight;

public interface HomeFlightFragment_GeneratedInjector {
  void injectHomeFlightFragment(HomeFlightFragment homeFlightFragment);
}

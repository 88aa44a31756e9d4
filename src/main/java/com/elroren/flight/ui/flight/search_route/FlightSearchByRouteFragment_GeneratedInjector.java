/*
 * Declares the one method that injects dependencies into a FlightSearchByRouteFragment.
 */
package com.elroren.flight.ui.flight.search_route;

public interface FlightSearchByRouteFragment_GeneratedInjector {
  void injectFlightSearchByRouteFragment(FlightSearchByRouteFragment flightSearchByRouteFragment);
}

/*
 * Declares one method that injects dependencies into a given FlightSearchByNoFragment.
 */
package com.elroren.flight.ui.flight.search_no;

public interface FlightSearchByNoFragment_GeneratedInjector {
  void injectFlightSearchByNoFragment(FlightSearchByNoFragment flightSearchByNoFragment);
}

/*
 * Entry point Hilt calls to inject dependencies into a FlightDetailFragment.
 */
package com.elroren.flight.ui.flight.flight_detail;

public interface FlightDetailFragment_GeneratedInjector {
  void injectFlightDetailFragment(FlightDetailFragment flightDetailFragment);
}

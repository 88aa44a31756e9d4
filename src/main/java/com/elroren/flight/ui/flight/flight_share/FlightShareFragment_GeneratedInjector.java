/*
 * Entry point Hilt calls to inject dependencies into a FlightShareFragment.
 */
package com.elroren.flight.ui.flight.flight_share;

public interface FlightShareFragment_GeneratedInjector {
  void injectFlightShareFragment(FlightShareFragment flightShareFragment);
}

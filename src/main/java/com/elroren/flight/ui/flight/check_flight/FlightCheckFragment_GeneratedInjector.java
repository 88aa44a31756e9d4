/*
 * Declares the method a Dagger component uses to inject a FlightCheckFragment.
 */
package com.elroren.flight.ui.flight.check_flight;

public interface FlightCheckFragment_GeneratedInjector {
  void injectFlightCheckFragment(FlightCheckFragment flightCheckFragment);
}

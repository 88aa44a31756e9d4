/*
 * Declares the method a Dagger component uses to inject a FlightMainFragment.
 */
package com.elroren.flight.ui.flight;

public interface FlightMainFragment_GeneratedInjector {
  void injectFlightMainFragment(FlightMainFragment flightMainFragment);
}

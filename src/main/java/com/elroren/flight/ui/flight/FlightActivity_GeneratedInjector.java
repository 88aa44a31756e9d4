/*
 * Declares the method a Dagger component uses to inject a FlightActivity.
 */
package com.elroren.flight.ui.flight;

public interface FlightActivity_GeneratedInjector {
  void injectFlightActivity(FlightActivity flightActivity);
}

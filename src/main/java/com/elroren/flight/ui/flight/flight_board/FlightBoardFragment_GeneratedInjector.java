/*
 * Declares the method a Dagger component uses to inject a FlightBoardFragment.
 */
package com.elroren.flight.ui.flight.flight_board;

public interface FlightBoardFragment_GeneratedInjector {
  void injectFlightBoardFragment(FlightBoardFragment flightBoardFragment);
}

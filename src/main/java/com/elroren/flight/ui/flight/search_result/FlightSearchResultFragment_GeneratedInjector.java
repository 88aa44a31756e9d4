/*
 * Declares the one method that injects dependencies into a FlightSearchResultFragment.
 */
package com.elroren.flight.ui.flight.search_result;

public interface FlightSearchResultFragment_GeneratedInjector {
  void injectFlightSearchResultFragment(FlightSearchResultFragment flightSearchResultFragment);
}

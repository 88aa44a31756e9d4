/*
 * Declares one method that injects dependencies into a given MyFlightFragment.
 */
package com.elroren.flight.ui.flight.my_flight;

public interface MyFlightFragment_GeneratedInjector {
  void injectMyFlightFragment(MyFlightFragment myFlightFragment);
}

/*
 * Serves the KeyModule's true flag for FlightBoardViewModel as a Dagger Factory whose get() boxes
 * the boolean into a Boolean.
 */
package com.elroren.flight.ui.flight.flight_board;

import dagger.internal.Factory;

public final class FlightBoardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FlightBoardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder idiom builds INSTANCE once, on the first call, and every later call returns that
    // same object.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FlightBoardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FlightBoardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FlightBoardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

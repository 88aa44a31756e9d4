/*
 * Creates FlightViewModel objects, which take no dependencies, so one stateless factory is shared
 * while each get() still returns a new view model.
 */
package com.elroren.flight.ui.flight;

import dagger.internal.Factory;

public final class FlightViewModel_Factory implements Factory<FlightViewModel> {
  @Override
  public FlightViewModel get() {
    return newInstance();
  }

  public static FlightViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FlightViewModel newInstance() {
    return new FlightViewModel();
  }

  private static final class InstanceHolder {
    private static final FlightViewModel_Factory INSTANCE = new FlightViewModel_Factory();
  }
}

/*
 * Exposes the KeyModule flag for TaxiReservationViewModel as a Factory of Boolean. get() boxes the
 * result of provide(), provide() returns KeyModule.provide(), and create() always hands back the
 * same instance.
 */
package com.elroren.taxi.screen.reservation;

import dagger.internal.Factory;

public final class TaxiReservationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiReservationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiReservationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder singleton: INSTANCE is created the first time create() touches this nested class,
   * and the JVM guarantees that this happens once.
   */
  private static final class InstanceHolder {
    private static final TaxiReservationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiReservationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's constant as a Dagger Factory of Boolean, and create always returns the one
 * shared instance kept in InstanceHolder.
 */
package com.elroren.taxi.screen.taxi_cancel_complete;

import dagger.internal.Factory;

public final class TaxiCancelCompleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiCancelCompleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiCancelCompleteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is only initialized when create first reads INSTANCE, so the JVM's
   * class-initialization rules make creation lazy and one-time without locks.
   */
  private static final class InstanceHolder {
    private static final TaxiCancelCompleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiCancelCompleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

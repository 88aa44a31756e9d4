/*
 * Wraps the TaxiDriverViewModel marker in a Boolean factory: create hands out a single shared
 * instance, and get boxes the value from KeyModule.provide, which is always true.
 */
package com.elroren.taxi.screen.driver;

import dagger.internal.Factory;

public final class TaxiDriverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiDriverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiDriverViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Defers building INSTANCE until create first loads this holder; class initialisation makes that
   * happen only once.
   */
  private static final class InstanceHolder {
    private static final TaxiDriverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiDriverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies TaxiCancelViewModel's KeyModule flag through a Factory. Both get() and provide() end in
 * KeyModule.provide(), and create() returns a single instance shared by every caller.
 */
package com.elroren.taxi.screen.taxi_cancel;

import dagger.internal.Factory;

public final class TaxiCancelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiCancelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiCancelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built once, when create() first loads this holder class, because JVM class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final TaxiCancelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiCancelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the advance KeyModule's constant true through a Dagger factory that is shared as a
 * single instance.
 */
package com.elroren.taxi.screen.advance;

import dagger.internal.Factory;

public final class TaxiAdvanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiAdvanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiAdvanceViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays building the instance until create first runs, and class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final TaxiAdvanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiAdvanceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the KeyModule's constant true as a Dagger factory and reuses one shared instance.
 */
package com.elroren.taxi;

import dagger.internal.Factory;

public final class TaxiViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization on the first create call builds the one instance lazily, and the JVM runs
   * that initialization once.
   */
  private static final class InstanceHolder {
    private static final TaxiViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes the KeyModule marker as a Boolean factory; create returns one shared instance, and get
 * and provide both end in KeyModule.provide, so every call yields true.
 */
package com.elroren.taxi.screen.complete;

import dagger.internal.Factory;

public final class TaxiCompleteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiCompleteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiCompleteViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built only when create first touches this holder, and JVM class initialisation
   * builds it once.
   */
  private static final class InstanceHolder {
    private static final TaxiCompleteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiCompleteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

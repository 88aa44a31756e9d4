/*
 * Presents the history KeyModule marker as a Boolean factory; create returns one shared instance,
 * and get delegates through provide to KeyModule.provide, so the result is always true.
 */
package com.elroren.taxi.screen.history;

import dagger.internal.Factory;

public final class TaxiHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is made on first use of create and only once.
   */
  private static final class InstanceHolder {
    private static final TaxiHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

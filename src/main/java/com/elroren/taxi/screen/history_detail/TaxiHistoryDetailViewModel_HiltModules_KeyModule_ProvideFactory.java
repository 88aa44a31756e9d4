/*
 * Turns the history-detail KeyModule marker into a Boolean factory: create returns one shared
 * instance, and both get and provide call KeyModule.provide, so every result is true.
 */
package com.elroren.taxi.screen.history_detail;

import dagger.internal.Factory;

public final class TaxiHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TaxiHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaxiHistoryDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built lazily, when create first touches this holder, and class initialisation
   * builds it only once.
   */
  private static final class InstanceHolder {
    private static final TaxiHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaxiHistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

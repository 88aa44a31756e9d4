/*
 * Exposes TranslateResultViewModel_HiltModules.KeyModule's constant as a Dagger Factory of
 * Boolean, with create always returning one shared instance.
 */
package com.elroren.translate.ui.translate.screen.result;

import dagger.internal.Factory;

public final class TranslateResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TranslateResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TranslateResultViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created on the first call to create, through the JVM's lazy and thread-safe class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final TranslateResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TranslateResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

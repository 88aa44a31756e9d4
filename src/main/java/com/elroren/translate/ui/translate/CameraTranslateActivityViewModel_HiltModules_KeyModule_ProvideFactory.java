/*
 * Wraps the constant from CameraTranslateActivityViewModel_HiltModules.KeyModule as a Dagger
 * Factory of Boolean, with create returning a single shared instance.
 */
package com.elroren.translate.ui.translate;

import dagger.internal.Factory;

public final class CameraTranslateActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CameraTranslateActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // This delegates rather than returning true itself, so a change to KeyModule.provide flows
    // through here.
    return CameraTranslateActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CameraTranslateActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraTranslateActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule's true value as a Boolean factory. create returns one shared instance, built on
 * first access through InstanceHolder. get and provide both delegate to
 * LostAndFoundViewModel_HiltModules.KeyModule.provide.
 */
package com.elroren.webview.ui.lost_and_found;

import dagger.internal.Factory;

public final class LostAndFoundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LostAndFoundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LostAndFoundViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LostAndFoundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LostAndFoundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Wraps KeyModule's true value as a Boolean factory. create returns one shared instance, built on
 * first access through InstanceHolder. get and provide both delegate to
 * SawasdeePassViewModel_HiltModules.KeyModule.provide.
 */
package com.elroren.webview.ui.sawasdee_pass;

import dagger.internal.Factory;

public final class SawasdeePassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SawasdeePassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SawasdeePassViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SawasdeePassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SawasdeePassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Serves the KeyModule boolean for CreatingAccountViewModel through one shared factory. create()
 * returns the holder's instance, and get() boxes the true returned by KeyModule.provide().
 */
package com.elroren.auth.register.create_account;

import dagger.internal.Factory;

public final class CreatingAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatingAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatingAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access, so the single instance is built when create() first
   * runs.
   */
  private static final class InstanceHolder {
    private static final CreatingAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatingAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

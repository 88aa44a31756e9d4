/*
 * Supplies the MeViewModel KeyModule flag to Dagger. The get method boxes the true returned
 * through provide, and create always hands back the single instance held in InstanceHolder.
 */
package com.elroren.profile.ui.me;

import dagger.internal.Factory;

public final class MeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

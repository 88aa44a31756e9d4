/*
 * Supplies the KeyModule flag to Dagger. The get method boxes the result of the static provide,
 * which forwards to KeyModule.provide and so yields true. The create method always returns the
 * single instance held in InstanceHolder, which is built when that holder class is first loaded.
 */
package com.elroren.profile.screen.update_profile;

import dagger.internal.Factory;

public final class UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdateProfileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdateProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

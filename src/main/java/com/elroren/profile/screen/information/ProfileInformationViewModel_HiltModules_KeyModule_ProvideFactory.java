/*
 * Wraps ProfileInformationViewModel's key-module flag in Dagger's Factory interface. get() boxes
 * the constant true from KeyModule.provide(), and create() returns the same stateless instance
 * every time.
 */
package com.elroren.profile.screen.information;

import dagger.internal.Factory;

public final class ProfileInformationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileInformationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileInformationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is created on first access from create(), and Java class
   * initialization makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final ProfileInformationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileInformationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

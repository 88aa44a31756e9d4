/*
 * Hands out DeleteAccountViewModel's key-module flag as a Dagger Factory. get() boxes what
 * KeyModule.provide() returns, which is true, and create() always returns one shared instance.
 */
package com.elroren.profile.screen.delete;

import dagger.internal.Factory;

public final class DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create() first uses it. Java class
   * initialization makes sure it is built only once, even across threads.
   */
  private static final class InstanceHolder {
    private static final DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

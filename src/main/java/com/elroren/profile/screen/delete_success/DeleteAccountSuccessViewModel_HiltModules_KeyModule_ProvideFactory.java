/*
 * Serves the DeleteAccountSuccessViewModel key-module flag through Dagger's Factory interface.
 * get() boxes the constant true from KeyModule.provide(), and create() returns a single instance
 * that all callers share.
 */
package com.elroren.profile.screen.delete_success;

import dagger.internal.Factory;

public final class DeleteAccountSuccessViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteAccountSuccessViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteAccountSuccessViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is loaded only when create() first touches it. Java class initialization
   * then builds the instance once, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final DeleteAccountSuccessViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteAccountSuccessViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Singleton Factory that returns KeyModule's constant true for the ForgotPasswordMainViewModel map
 * key; create() hands out one shared instance.
 */
package com.elroren.auth.forgot_password;

import dagger.internal.Factory;

public final class ForgotPasswordMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForgotPasswordMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForgotPasswordMainViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization creates INSTANCE once, on the first create() call, and not when the outer
   * class loads.
   */
  private static final class InstanceHolder {
    private static final ForgotPasswordMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPasswordMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies the KeyModule flag as a Factory<Boolean> by delegating to KeyModule.provide(). create()
 * always returns one shared instance kept in a nested holder class, which the JVM initializes
 * once, on first access.
 */
package com.elroren.auth.login;

import dagger.internal.Factory;

public final class LoginMainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginMainViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LoginMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginMainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

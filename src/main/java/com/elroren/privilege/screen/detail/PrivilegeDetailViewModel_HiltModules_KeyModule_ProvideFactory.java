/*
 * Exposes KeyModule.provide as a Factory of Boolean. create always returns one shared instance,
 * which the nested holder class builds the first time it is touched, and get boxes the fixed true
 * value.
 */
package com.elroren.privilege.screen.detail;

import dagger.internal.Factory;

public final class PrivilegeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivilegeDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivilegeDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrivilegeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivilegeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

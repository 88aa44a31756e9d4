/*
 * Wraps KeyModule.provide in a Factory of Boolean. create hands back one shared instance, built by
 * the holder class on first access, and get returns the boxed value true on every call.
 */
package com.elroren.privilege.screen.list;

import dagger.internal.Factory;

public final class PrivilegeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivilegeListViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivilegeListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrivilegeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivilegeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

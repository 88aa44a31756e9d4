/*
 * Turns KeyModule.provide into a Factory of Boolean. create returns one shared instance that the
 * holder class creates the first time it is loaded, and get boxes the constant true.
 */
package com.elroren.privilege.screen.voucher;

import dagger.internal.Factory;

public final class PrivilegeVoucherViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrivilegeVoucherViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrivilegeVoucherViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrivilegeVoucherViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivilegeVoucherViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Lists PrivilegeVoucherViewModel in two maps under its class key. KeyModule gives the marker
 * value true and BindsModule gives the view model typed as ViewModel, so the key appears in both
 * maps.
 */
package com.elroren.privilege.screen.voucher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivilegeVoucherViewModel_HiltModules {
  private PrivilegeVoucherViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrivilegeVoucherViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrivilegeVoucherViewModel.class)
    public abstract ViewModel binds(PrivilegeVoucherViewModel vm);
  }
}

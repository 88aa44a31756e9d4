/*
 * Registers PrivilegeDetailViewModel in two multibound maps under the same class key. KeyModule
 * adds a Boolean marker and BindsModule adds the instance typed as ViewModel, so a lookup by that
 * class finds matching entries in both.
 */
package com.elroren.privilege.screen.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivilegeDetailViewModel_HiltModules {
  private PrivilegeDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrivilegeDetailViewModel.class)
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
    @LazyClassKey(PrivilegeDetailViewModel.class)
    public abstract ViewModel binds(PrivilegeDetailViewModel vm);
  }
}

/*
 * Puts PrivilegeListViewModel into two maps keyed by its class. KeyModule contributes the marker
 * true and BindsModule binds the view model as a ViewModel, so both maps hold an entry under the
 * same key.
 */
package com.elroren.privilege.screen.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PrivilegeListViewModel_HiltModules {
  private PrivilegeListViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrivilegeListViewModel.class)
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
    @LazyClassKey(PrivilegeListViewModel.class)
    public abstract ViewModel binds(PrivilegeListViewModel vm);
  }
}

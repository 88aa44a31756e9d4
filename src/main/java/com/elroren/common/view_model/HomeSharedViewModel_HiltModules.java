/*
 * Registers HomeSharedViewModel with Dagger in two maps keyed by its class. BindsModule maps that
 * key to the ViewModel binding, and KeyModule maps the same key to a constant true.
 */
package com.elroren.common.view_model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeSharedViewModel_HiltModules {
  private HomeSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeSharedViewModel.class)
    public abstract ViewModel binds(HomeSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeSharedViewModel.class)
    public static boolean provide() {
      // The value never varies, so this entry records only that the class key is present.
      return true;
    }
  }
}

/*
 * Registers HomeMainViewModel with Hilt. BindsModule maps the injected HomeMainViewModel as a
 * ViewModel under its class key. KeyModule puts true under that same key in a map of Boolean
 * values.
 */
package com.elroren.home.ui.home.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeMainViewModel_HiltModules {
  private HomeMainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeMainViewModel.class)
    public abstract ViewModel binds(HomeMainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers SplashScreenViewModel with Hilt through two Dagger modules that share the same class
 * key. KeyModule contributes a true flag into a map keyed by that class, and BindsModule
 * contributes the view model itself into a map of ViewModel.
 */
package com.elroren.ui.splashscreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SplashScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SplashScreenViewModel.class)
    public abstract ViewModel binds(SplashScreenViewModel vm);
  }
}

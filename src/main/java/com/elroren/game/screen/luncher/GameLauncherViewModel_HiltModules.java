/*
 * Registers GameLauncherViewModel in Hilt's view model maps through two Dagger modules that use
 * the same lazy class key. KeyModule adds a true entry that marks the class as a known key.
 * BindsModule maps that key to the injected instance, upcast to ViewModel.
 */
package com.elroren.game.screen.luncher;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GameLauncherViewModel_HiltModules {
  private GameLauncherViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GameLauncherViewModel.class)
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
    @LazyClassKey(GameLauncherViewModel.class)
    public abstract ViewModel binds(GameLauncherViewModel vm);
  }
}

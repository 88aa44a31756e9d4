/*
 * Registers GameLandingViewModel in Hilt's view model maps through two Dagger modules that use the
 * same lazy class key. KeyModule adds a true entry that marks the class as a known key.
 * BindsModule maps that key to the injected instance, upcast to ViewModel.
 */
package com.elroren.game.screen.landing;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GameLandingViewModel_HiltModules {
  private GameLandingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GameLandingViewModel.class)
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
    @LazyClassKey(GameLandingViewModel.class)
    public abstract ViewModel binds(GameLandingViewModel vm);
  }
}

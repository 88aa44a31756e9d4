package com.elroren.game;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register GameViewModel with Hilt. The private constructor blocks
 * instantiation.
 */
public final class GameViewModel_HiltModules {
  private GameViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GameViewModel.class)
    public static boolean provide() {
      /* Do NOT use this return value. It only indicates that "GameViewModel" is a ViewModel that should be a part of the map. */
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps GameViewModel's class to an instance, so Hilt's factory can build it by type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GameViewModel.class)
    public abstract ViewModel binds(GameViewModel vm);
  }
}

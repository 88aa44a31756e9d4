/*
 * Registers HomeFlightViewModel in Hilt's view model maps. BindsModule keys the class to the
 * ViewModel that Dagger builds, and KeyModule keys the same class to true so Hilt recognizes it as
 * an injectable view model.
 */
package com.elroren.flight.ui.flight.home_flight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeFlightViewModel_HiltModules {
  private HomeFlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeFlightViewModel.class)
    public abstract ViewModel binds(HomeFlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeFlightViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

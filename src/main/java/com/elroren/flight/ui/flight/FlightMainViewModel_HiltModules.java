/*
 * Registers FlightMainViewModel with Hilt by class key. BindsModule puts the instance binding into
 * a map of ViewModel, and KeyModule puts a true flag under the same FlightMainViewModel key into a
 * Boolean map, so both maps must keep matching keys.
 */
package com.elroren.flight.ui.flight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightMainViewModel_HiltModules {
  private FlightMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightMainViewModel.class)
    public abstract ViewModel binds(FlightMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

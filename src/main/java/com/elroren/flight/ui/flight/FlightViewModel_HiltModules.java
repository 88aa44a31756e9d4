/*
 * Registers FlightViewModel with Hilt under its class key. BindsModule adds the instance into a
 * ViewModel map, and KeyModule adds a true flag under the same key into a Boolean map, so renaming
 * the class means changing both keys.
 */
package com.elroren.flight.ui.flight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightViewModel_HiltModules {
  private FlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightViewModel.class)
    public abstract ViewModel binds(FlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

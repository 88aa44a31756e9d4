/*
 * Registers FlightCheckViewModel with Hilt by class key. BindsModule adds the instance binding
 * into a ViewModel map, and KeyModule adds a true flag under the same key into a Boolean map, so
 * both keys must name the same class.
 */
package com.elroren.flight.ui.flight.check_flight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightCheckViewModel_HiltModules {
  private FlightCheckViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightCheckViewModel.class)
    public abstract ViewModel binds(FlightCheckViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightCheckViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

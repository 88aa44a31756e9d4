package com.elroren.flight.ui.flight.search_route;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holds the two modules that register this ViewModel with Hilt. The private constructor keeps it
 * from being instantiated.
 */
public final class FlightSearchByRouteViewModel_HiltModules {
  private FlightSearchByRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightSearchByRouteViewModel.class)
    public static boolean provide() {
      /* Do NOT use this return value. It only indicates that "FlightSearchByRouteViewModel" is a ViewModel that should be a part of the map. */
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the ViewModel's class to an instance, so Hilt's ViewModel factory can build it by type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FlightSearchByRouteViewModel.class)
    public abstract ViewModel binds(FlightSearchByRouteViewModel vm);
  }
}

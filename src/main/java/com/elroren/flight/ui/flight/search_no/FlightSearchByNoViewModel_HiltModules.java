/*
 * Registers FlightSearchByNoViewModel under its own class key in two maps. BindsModule maps that
 * key to the injected view model, typed as ViewModel. KeyModule maps the same key to true, so the
 * two maps hold matching entries.
 */
package com.elroren.flight.ui.flight.search_no;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightSearchByNoViewModel_HiltModules {
  private FlightSearchByNoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightSearchByNoViewModel.class)
    public abstract ViewModel binds(FlightSearchByNoViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightSearchByNoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

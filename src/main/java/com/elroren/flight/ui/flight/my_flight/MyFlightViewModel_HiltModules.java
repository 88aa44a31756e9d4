/*
 * Registers MyFlightViewModel under its own class key in two maps. BindsModule maps that key to
 * the injected view model, typed as ViewModel. KeyModule maps the same key to true, so both maps
 * get matching entries.
 */
package com.elroren.flight.ui.flight.my_flight;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyFlightViewModel_HiltModules {
  private MyFlightViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyFlightViewModel.class)
    public abstract ViewModel binds(MyFlightViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyFlightViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

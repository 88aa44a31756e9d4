/*
 * Records AirportSupportViewModel in two maps keyed by its class. KeyModule adds a Boolean marker
 * that is always true, and BindsModule adds the view model typed as ViewModel, so both maps carry
 * the same key.
 */
package com.elroren.profile.screen.airport_support;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AirportSupportViewModel_HiltModules {
  private AirportSupportViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AirportSupportViewModel.class)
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
    @LazyClassKey(AirportSupportViewModel.class)
    public abstract ViewModel binds(AirportSupportViewModel vm);
  }
}

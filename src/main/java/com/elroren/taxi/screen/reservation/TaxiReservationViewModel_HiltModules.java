/*
 * Adds TaxiReservationViewModel to Hilt's view-model maps through two Dagger modules keyed by the
 * same class. BindsModule maps the class to the instance as a ViewModel. KeyModule maps it to a
 * constant true that marks the class as available.
 */
package com.elroren.taxi.screen.reservation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiReservationViewModel_HiltModules {
  private TaxiReservationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TaxiReservationViewModel.class)
    public abstract ViewModel binds(TaxiReservationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant. What matters to callers is the key entry, not the boolean.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TaxiReservationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

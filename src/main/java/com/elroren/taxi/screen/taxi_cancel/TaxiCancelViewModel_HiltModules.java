/*
 * Registers TaxiCancelViewModel under its class key in Hilt's view-model maps. BindsModule exposes
 * the instance as a ViewModel, while KeyModule adds a constant true under the same key so the
 * class appears in the key set.
 */
package com.elroren.taxi.screen.taxi_cancel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiCancelViewModel_HiltModules {
  private TaxiCancelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps TaxiCancelViewModel to the ViewModel type so a lookup by class yields this view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TaxiCancelViewModel.class)
    public abstract ViewModel binds(TaxiCancelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true. Only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TaxiCancelViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

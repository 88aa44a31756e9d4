/*
 * Registers TaxiViewModel in two class-keyed maps: BindsModule adds the instance to a map of
 * ViewModel, and KeyModule adds true to a map of booleans under the same key.
 */
package com.elroren.taxi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiViewModel_HiltModules {
  private TaxiViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TaxiViewModel.class)
    public abstract ViewModel binds(TaxiViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is fixed; only the entry's key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TaxiViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Places TaxiHistoryViewModel in two maps keyed by its class: the ViewModel map through a binding,
 * and the boolean map through a marker that is always true.
 */
package com.elroren.taxi.screen.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiHistoryViewModel_HiltModules {
  private TaxiHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract: the container supplies the instance for this ViewModel map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TaxiHistoryViewModel.class)
    public abstract ViewModel binds(TaxiHistoryViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TaxiHistoryViewModel.class)
    public static boolean provide() {
        return true;
    }
  }
}

/*
 * Registers TaxiHistoryDetailViewModel under its class key in two maps: the ViewModel map through
 * a binding, and the boolean map through a marker that is always true.
 */
package com.elroren.taxi.screen.history_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiHistoryDetailViewModel_HiltModules {
  private TaxiHistoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; the container fills the ViewModel map entry for this key with the instance it
     * builds.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TaxiHistoryDetailViewModel.class)
    public abstract ViewModel binds(TaxiHistoryDetailViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TaxiHistoryDetailViewModel.class)
    public static boolean provide() {
        return true;
    }
  }
}

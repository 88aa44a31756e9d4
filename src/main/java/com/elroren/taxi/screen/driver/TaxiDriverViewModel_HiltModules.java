/*
 * Registers TaxiDriverViewModel twice under its class key, once in the ViewModel map through a
 * binding and once in the boolean map as a marker.
 */
package com.elroren.taxi.screen.driver;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiDriverViewModel_HiltModules {
  private TaxiDriverViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Needs no body because the container supplies the TaxiDriverViewModel it knows how to build.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TaxiDriverViewModel.class)
    public abstract ViewModel binds(TaxiDriverViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TaxiDriverViewModel.class)
    public static boolean provide() {
        return true;
    }
  }
}

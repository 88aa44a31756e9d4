/*
 * Registers TaxiCompleteViewModel in two maps under the same class key: one maps the key to the
 * ViewModel binding and one to a boolean marker.
 */
package com.elroren.taxi.screen.complete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiCompleteViewModel_HiltModules {
  private TaxiCompleteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: the container fills this ViewModel map entry with the TaxiCompleteViewModel it
     * can construct.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TaxiCompleteViewModel.class)
    public abstract ViewModel binds(TaxiCompleteViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TaxiCompleteViewModel.class)
    public static boolean provide() {
        return true;
    }
  }
}

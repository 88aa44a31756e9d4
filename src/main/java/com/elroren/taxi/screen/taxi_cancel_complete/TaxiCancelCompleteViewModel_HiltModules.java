/*
 * Registers TaxiCancelCompleteViewModel with Hilt's view model maps under its class key.
 * BindsModule places the injected instance in a map of ViewModel, and KeyModule places a constant
 * true in a map of Boolean under the same key.
 */
package com.elroren.taxi.screen.taxi_cancel_complete;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Module used by Hilt to bind ViewModel {@link TaxiCancelCompleteViewModel}.
 */
public final class TaxiCancelCompleteViewModel_HiltModules {
  /**
   * The private constructor stops this holder from being created; only its nested modules are
   * used.
   */
  private TaxiCancelCompleteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TaxiCancelCompleteViewModel.class)
    public abstract ViewModel binds(TaxiCancelCompleteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TaxiCancelCompleteViewModel.class)
    public static boolean provide() {
      // The value is constant, so the entry's key is the only thing that differs from one module
      // like this to another.
      return true;
    }
  }
}

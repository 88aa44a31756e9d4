/*
 * Registers TaxiAdvanceViewModel twice under one class key: BindsModule maps the instance into a
 * ViewModel map, and KeyModule maps true into a boolean map.
 */
package com.elroren.taxi.screen.advance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiAdvanceViewModel_HiltModules {
  private TaxiAdvanceViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TaxiAdvanceViewModel.class)
    public abstract ViewModel binds(TaxiAdvanceViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the presence of this key matters; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TaxiAdvanceViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

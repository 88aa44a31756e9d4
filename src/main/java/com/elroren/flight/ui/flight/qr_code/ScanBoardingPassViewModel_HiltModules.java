/*
 * Registers ScanBoardingPassViewModel under its own class key in two maps. BindsModule maps that
 * key to the injected view model, typed as ViewModel. KeyModule maps the same key to true, so the
 * two maps gain matching entries.
 */
package com.elroren.flight.ui.flight.qr_code;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScanBoardingPassViewModel_HiltModules {
  private ScanBoardingPassViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ScanBoardingPassViewModel.class)
    public abstract ViewModel binds(ScanBoardingPassViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ScanBoardingPassViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

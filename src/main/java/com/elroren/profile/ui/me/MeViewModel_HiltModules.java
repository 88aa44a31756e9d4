/*
 * Registers MeViewModel in two Dagger map multibindings keyed by its class: KeyModule contributes
 * a true presence flag, and BindsModule maps the same key to the instance typed as ViewModel.
 */
package com.elroren.profile.ui.me;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MeViewModel_HiltModules {
  private MeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MeViewModel.class)
    public abstract ViewModel binds(MeViewModel vm);
  }
}

/*
 * Registers UpdateProfileViewModel in two Dagger map multibindings that share one key, its class.
 * KeyModule adds a true flag marking the class as present, and BindsModule maps the same key to
 * the instance typed as ViewModel.
 */
package com.elroren.profile.screen.update_profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpdateProfileViewModel_HiltModules {
  private UpdateProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpdateProfileViewModel.class)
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
    @LazyClassKey(UpdateProfileViewModel.class)
    public abstract ViewModel binds(UpdateProfileViewModel vm);
  }
}

/*
 * Registers ChangeEmailViewModel with Hilt's class-keyed view model maps. One module puts the
 * instance in the map, and the other puts a marker saying the class is present.
 */
package com.elroren.profile.screen.change_email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChangeEmailViewModel_HiltModules {
  private ChangeEmailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Makes the injected view model available as a plain ViewModel entry, found under its class
     * key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChangeEmailViewModel.class)
    public abstract ViewModel binds(ChangeEmailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a true marker under the same class key, so the key map lists this view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ChangeEmailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers DeleteAccountSuccessViewModel in Hilt's view model maps, keyed by its class. One
 * module gives the instance and the other gives a true presence flag.
 */
package com.elroren.profile.screen.delete_success;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeleteAccountSuccessViewModel_HiltModules {
  private DeleteAccountSuccessViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses DeleteAccountSuccessViewModel as the ViewModel value for its class key, and no wrapper
     * object is created.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeleteAccountSuccessViewModel.class)
    public abstract ViewModel binds(DeleteAccountSuccessViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a constant true under the same key, marking the class as a known view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeleteAccountSuccessViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

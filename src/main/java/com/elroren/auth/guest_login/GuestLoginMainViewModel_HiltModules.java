/*
 * Registers GuestLoginMainViewModel with Dagger's view model multibindings, keyed by its class.
 */
package com.elroren.auth.guest_login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GuestLoginMainViewModel_HiltModules {
  private GuestLoginMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a map of ViewModel bindings under its class key, so a lookup by class
     * can build it through its factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GuestLoginMainViewModel.class)
    public abstract ViewModel binds(GuestLoginMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GuestLoginMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers AuthenticationViewModel in Hilt's ViewModel maps under its class key. BindsModule
 * binds the class to the ViewModel type, and KeyModule maps the same key to true so the type is
 * listed as available.
 */
package com.elroren.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationViewModel_HiltModules {
  // The private constructor keeps this grouping class from being created outside itself.
  private AuthenticationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    public abstract ViewModel binds(AuthenticationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    public static boolean provide() {
      // The boolean carries no choice: provide() only returns true, so only the key's presence in
      // the map matters.
      return true;
    }
  }
}

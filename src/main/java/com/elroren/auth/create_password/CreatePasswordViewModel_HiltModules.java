/*
 * Holds two Dagger modules that register CreatePasswordViewModel under the same class key.
 * BindsModule maps the key to the view model itself, typed as ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.elroren.auth.create_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreatePasswordViewModel_HiltModules {
  /**
   * Private, so this outer holder is never instantiated; only its nested modules are used.
   */
  private CreatePasswordViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreatePasswordViewModel.class)
    public abstract ViewModel binds(CreatePasswordViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatePasswordViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

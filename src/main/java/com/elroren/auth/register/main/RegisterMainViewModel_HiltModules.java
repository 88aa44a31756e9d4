/*
 * Groups two modules that register RegisterMainViewModel under one class key. BindsModule adds the
 * view model to a ViewModel map, and KeyModule adds true to a boolean map under that same key.
 */
package com.elroren.auth.register.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegisterMainViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the nested modules.
   */
  private RegisterMainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method has no body: the binding maps the RegisterMainViewModel into the
     * ViewModel map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RegisterMainViewModel.class)
    public abstract ViewModel binds(RegisterMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegisterMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Groups two modules that register CreatingAccountViewModel under the same class key. BindsModule
 * puts the view model into a ViewModel map, and KeyModule puts true into a boolean map under that
 * key.
 */
package com.elroren.auth.register.create_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreatingAccountViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the nested modules.
   */
  private CreatingAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreatingAccountViewModel.class)
    public abstract ViewModel binds(CreatingAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatingAccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers CreatePasswordShardViewModel in Hilt's view-model maps through two nested modules,
 * both keyed by the same class. KeyModule puts a boolean entry under the class key, and
 * BindsModule maps that key to the view model as a ViewModel.
 */
package com.elroren.common.share_viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreatePasswordShardViewModel_HiltModules {
  /**
   * The private constructor stops the outer holder from being instantiated; it only groups the
   * modules.
   */
  private CreatePasswordShardViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatePasswordShardViewModel.class)
    public static boolean provide() {
      // The true value marks that the class key is present; the key is what identifies the view
      // model.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreatePasswordShardViewModel.class)
    public abstract ViewModel binds(CreatePasswordShardViewModel vm);
  }
}

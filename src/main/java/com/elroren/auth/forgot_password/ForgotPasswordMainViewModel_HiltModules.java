/*
 * Registers ForgotPasswordMainViewModel with Dagger's view model multibindings, keyed by its
 * class.
 */
package com.elroren.auth.forgot_password;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForgotPasswordMainViewModel_HiltModules {
  private ForgotPasswordMainViewModel_HiltModules() {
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
    @LazyClassKey(ForgotPasswordMainViewModel.class)
    public abstract ViewModel binds(ForgotPasswordMainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForgotPasswordMainViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers VerifyOTPViewModel through two Dagger modules that share one lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * true flag. Private constructors stop both module classes from being instantiated.
 */
package com.elroren.auth.otp;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VerifyOTPViewModel_HiltModules {
  private VerifyOTPViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VerifyOTPViewModel.class)
    public abstract ViewModel binds(VerifyOTPViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(VerifyOTPViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers LoginWithOtpViewModel with Hilt's view model support through two map entries under the
 * same lazy class key. KeyModule contributes a true flag marking the class as known, and
 * BindsModule maps that key to the instance bound as a ViewModel.
 */
package com.elroren.auth.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that bind {@link LoginWithOtpViewModel} into the view model map, keyed by its class.
 */
public final class LoginWithOtpViewModel_HiltModules {
  private LoginWithOtpViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginWithOtpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoginWithOtpViewModel.class)
    public abstract ViewModel binds(LoginWithOtpViewModel vm);
  }
}

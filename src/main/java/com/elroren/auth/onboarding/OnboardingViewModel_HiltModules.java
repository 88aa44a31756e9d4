/*
 * Registers OnboardingViewModel through two Dagger modules that use the same lazy class key.
 * BindsModule puts the view model into a ViewModel map, and KeyModule puts a true flag under that
 * key. Private constructors stop both holder classes from being instantiated.
 */
package com.elroren.auth.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Adds ProfileInformationViewModel to Hilt's class-keyed view model maps. BindsModule provides the
 * instance and KeyModule provides a true marker under the same key.
 */
package com.elroren.profile.screen.information;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileInformationViewModel_HiltModules {
  private ProfileInformationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected ProfileInformationViewModel as the ViewModel value for its class key. No
     * new object is made here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProfileInformationViewModel.class)
    public abstract ViewModel binds(ProfileInformationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only signals that a view model is registered for this class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileInformationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

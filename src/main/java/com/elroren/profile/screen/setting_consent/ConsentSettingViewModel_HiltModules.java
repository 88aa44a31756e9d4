/*
 * Adds ConsentSettingViewModel to two Dagger map multibindings under the same LazyClassKey class
 * key. BindsModule binds the view model as a ViewModel value. KeyModule supplies true for that
 * key, so both maps carry an entry for the class.
 */
package com.elroren.profile.screen.setting_consent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentSettingViewModel_HiltModules {
  private ConsentSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentSettingViewModel.class)
    public abstract ViewModel binds(ConsentSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentSettingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

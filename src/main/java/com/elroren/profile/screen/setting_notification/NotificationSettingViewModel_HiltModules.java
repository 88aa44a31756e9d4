/*
 * Places NotificationSettingViewModel into two Dagger map multibindings under one class key given
 * through LazyClassKey. BindsModule's entry is the view model, bound as a ViewModel. KeyModule's
 * entry for the same key is the constant true.
 */
package com.elroren.profile.screen.setting_notification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationSettingViewModel_HiltModules {
  private NotificationSettingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationSettingViewModel.class)
    public abstract ViewModel binds(NotificationSettingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationSettingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

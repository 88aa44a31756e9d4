/*
 * Registers CameraTranslateActivityViewModel with Hilt under its class key in two maps.
 * BindsModule maps the key to the injected ViewModel instance, and KeyModule maps the same key to
 * a constant true.
 */
package com.elroren.translate.ui.translate;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Module used by Hilt to bind ViewModel {@link CameraTranslateActivityViewModel}.
 */
public final class CameraTranslateActivityViewModel_HiltModules {
  private CameraTranslateActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraTranslateActivityViewModel.class)
    public abstract ViewModel binds(CameraTranslateActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CameraTranslateActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

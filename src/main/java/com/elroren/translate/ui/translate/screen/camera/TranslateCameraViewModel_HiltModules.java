/*
 * Registers TranslateCameraViewModel with Hilt under its class key. BindsModule maps that key to
 * the injected ViewModel, and KeyModule maps the same key to a constant true.
 */
package com.elroren.translate.ui.translate.screen.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Module used by Hilt to bind ViewModel {@link TranslateCameraViewModel}.
 */
public final class TranslateCameraViewModel_HiltModules {
  private TranslateCameraViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TranslateCameraViewModel.class)
    public abstract ViewModel binds(TranslateCameraViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TranslateCameraViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

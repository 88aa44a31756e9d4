/*
 * Registers FingerPrintViewModel in Hilt's ViewModel maps under its class key. BindsModule binds
 * the class to the ViewModel type, while KeyModule maps the same key to true so the type is marked
 * present.
 */
package com.elroren.auth.biometric;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FingerPrintViewModel_HiltModules {
  // A private constructor: the outer class only groups the two modules.
  private FingerPrintViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FingerPrintViewModel.class)
    public abstract ViewModel binds(FingerPrintViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FingerPrintViewModel.class)
    public static boolean provide() {
      // Only true is ever returned, so only the key's presence matters.
      return true;
    }
  }
}

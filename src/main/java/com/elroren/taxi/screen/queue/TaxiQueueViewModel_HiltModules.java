/*
 * Registers TaxiQueueViewModel in Hilt's view-model maps through two Dagger modules. BindsModule
 * puts the view model under its class key as a ViewModel. KeyModule puts a constant true under the
 * same key, so the class is listed among the available view models.
 */
package com.elroren.taxi.screen.queue;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaxiQueueViewModel_HiltModules {
  private TaxiQueueViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model to the ViewModel type in a multibound map, so callers can look
     * it up by class without knowing its concrete type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TaxiQueueViewModel.class)
    public abstract ViewModel binds(TaxiQueueViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a fixed true. Only whether the key is present carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TaxiQueueViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers PassengerGuideViewModel in Hilt's view model maps, keyed by its class. BindsModule
 * adds the instance and KeyModule adds a true presence flag.
 */
package com.elroren.profile.screen.passenger_guide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PassengerGuideViewModel_HiltModules {
  private PassengerGuideViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected PassengerGuideViewModel as a ViewModel under its own class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PassengerGuideViewModel.class)
    public abstract ViewModel binds(PassengerGuideViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker that this class has a view model binding.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PassengerGuideViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

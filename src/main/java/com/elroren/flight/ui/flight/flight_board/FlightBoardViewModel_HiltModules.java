/*
 * Registers FlightBoardViewModel with Hilt under its class key. BindsModule adds the instance
 * binding into a ViewModel map, and KeyModule adds a true flag under the same key into a Boolean
 * map, so the two entries must stay in step.
 */
package com.elroren.flight.ui.flight.flight_board;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FlightBoardViewModel_HiltModules {
  private FlightBoardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FlightBoardViewModel.class)
    public abstract ViewModel binds(FlightBoardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FlightBoardViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

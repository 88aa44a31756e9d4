/*
 * Registers AgentWebViewViewModel with Hilt's view model maps. BindsModule puts the instance into
 * a ViewModel map keyed by its class. KeyModule adds a true entry under the same class key,
 * marking the class as one Hilt can supply.
 */
package com.elroren.webview.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AgentWebViewViewModel_HiltModules {
  private AgentWebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AgentWebViewViewModel.class)
    public abstract ViewModel binds(AgentWebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AgentWebViewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}

/*
 * Registers ContentListViewModel with Dagger in two maps keyed by its class. BindsModule maps that
 * key to the ViewModel binding, and KeyModule maps the same key to a constant true.
 */
package com.elroren.content.screen.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContentListViewModel_HiltModules {
  private ContentListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContentListViewModel.class)
    public abstract ViewModel binds(ContentListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContentListViewModel.class)
    public static boolean provide() {
      // Always true; the entry marks only that the key exists.
      return true;
    }
  }
}

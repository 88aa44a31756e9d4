/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. Both get and the static provide forward
 * to it and so always give true. create returns a single instance kept in a lazily loaded holder.
 */
package com.elroren.content.screen.list;

import dagger.internal.Factory;

public final class ContentListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContentListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContentListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ContentListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Supplies a SawasdeeSingleton from AppModule, rejecting null. The factory takes no dependencies,
 * so create returns one shared factory instance. Each get still calls the module method anew.
 */
package com.elroren.di;

import com.elroren.common.utils.SawasdeeSingleton;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSawasdeeSingletonFactory implements Factory<SawasdeeSingleton> {
  @Override
  public SawasdeeSingleton get() {
    return provideSawasdeeSingleton();
  }

  public static AppModule_ProvideSawasdeeSingletonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SawasdeeSingleton provideSawasdeeSingleton() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSawasdeeSingleton());
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on first access from create.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideSawasdeeSingletonFactory INSTANCE = new AppModule_ProvideSawasdeeSingletonFactory();
  }
}

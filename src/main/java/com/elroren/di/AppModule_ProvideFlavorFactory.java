/*
 * Supplies a String from AppModule.provideFlavor, rejecting null. With no dependencies, one shared
 * factory instance is reused.
 */
package com.elroren.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFlavorFactory implements Factory<String> {
  @Override
  public String get() {
    return provideFlavor();
  }

  public static AppModule_ProvideFlavorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideFlavor() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFlavor());
  }

  /**
   * The JVM creates INSTANCE once, on the first create call that touches this holder.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideFlavorFactory INSTANCE = new AppModule_ProvideFlavorFactory();
  }
}

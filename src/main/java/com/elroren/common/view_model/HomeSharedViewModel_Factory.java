/*
 * Creates HomeSharedViewModel objects through its no-argument constructor. The factory needs no
 * providers, so create hands out one shared factory held in a holder class that is loaded lazily.
 */
package com.elroren.common.view_model;

import dagger.internal.Factory;

public final class HomeSharedViewModel_Factory implements Factory<HomeSharedViewModel> {
  @Override
  public HomeSharedViewModel get() {
    return newInstance();
  }

  public static HomeSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeSharedViewModel newInstance() {
    return new HomeSharedViewModel();
  }

  private static final class InstanceHolder {
    private static final HomeSharedViewModel_Factory INSTANCE = new HomeSharedViewModel_Factory();
  }
}

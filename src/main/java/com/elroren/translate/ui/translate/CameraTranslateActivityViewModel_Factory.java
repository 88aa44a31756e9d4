/*
 * Builds CameraTranslateActivityViewModel, which takes no dependencies, so the factory holds no
 * state and create hands out one shared instance.
 */
package com.elroren.translate.ui.translate;

import dagger.internal.Factory;

public final class CameraTranslateActivityViewModel_Factory implements Factory<CameraTranslateActivityViewModel> {
  @Override
  public CameraTranslateActivityViewModel get() {
    // Each get still constructs a new view model; only the factory object itself is shared.
    return newInstance();
  }

  public static CameraTranslateActivityViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraTranslateActivityViewModel newInstance() {
    return new CameraTranslateActivityViewModel();
  }

  private static final class InstanceHolder {
    private static final CameraTranslateActivityViewModel_Factory INSTANCE = new CameraTranslateActivityViewModel_Factory();
  }
}

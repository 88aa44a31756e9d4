package com.elroren.profile.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  @Override
  public ProfileViewModel get() {
    return newInstance();
  }

  // The view model takes no dependencies, so one factory instance serves every caller.
  public static ProfileViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileViewModel newInstance() {
    return new ProfileViewModel();
  }

  private static final class InstanceHolder {
    private static final ProfileViewModel_Factory INSTANCE = new ProfileViewModel_Factory();
  }
}

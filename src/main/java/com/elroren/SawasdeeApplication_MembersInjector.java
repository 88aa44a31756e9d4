/*
 * Holds a provider for the remote config preference. On injectMembers it takes one instance from
 * the provider and stores it on the given application through the static injectRemoteConfig.
 */
package com.elroren;

import com.elroren.common.utils.RemoteConfigPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets remoteConfig on the application after it is constructed; the field is written directly, so
 * it must stay non-private.
 */
public final class SawasdeeApplication_MembersInjector implements MembersInjector<SawasdeeApplication> {
  private final Provider<RemoteConfigPreference> remoteConfigProvider;

  public SawasdeeApplication_MembersInjector(Provider<RemoteConfigPreference> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<SawasdeeApplication> create(
      Provider<RemoteConfigPreference> remoteConfigProvider) {
    return new SawasdeeApplication_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(SawasdeeApplication instance) {
    // get() is called on every injectMembers call; whether it returns a new or a shared instance
    // depends on how the provider is bound.
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Static, so the field can be set from a value already in hand without building an injector.
   */
  public static void injectRemoteConfig(SawasdeeApplication instance,
      RemoteConfigPreference remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}

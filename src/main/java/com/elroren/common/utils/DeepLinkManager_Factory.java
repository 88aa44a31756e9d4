/*
 * Builds DeepLinkManager objects for Dagger from six Providers kept in fields: three String values
 * plus CommonSharedPreference, RemoteConfigPreference and Localize. create wraps the providers in
 * a factory. get pulls one value from each provider and passes them to newInstance, which calls
 * the DeepLinkManager constructor. Every get call constructs a new DeepLinkManager; whether its
 * arguments are shared objects depends on how each provider is bound.
 */
package com.elroren.common.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkManager_Factory implements Factory<DeepLinkManager> {
  /**
   * The three String providers have one type, so only their position tells them apart. Swapping
   * any two in the constructor, create or newInstance would still compile but hand DeepLinkManager
   * the wrong value.
   */
  private final Provider<String> deeplinkSawasdeeProvider;

  private final Provider<String> hostSawasdeeProvider;

  private final Provider<String> hostAirportThaiProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<RemoteConfigPreference> remoteConfigPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  public DeepLinkManager_Factory(Provider<String> deeplinkSawasdeeProvider,
      Provider<String> hostSawasdeeProvider, Provider<String> hostAirportThaiProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<Localize> localizeProvider) {
    this.deeplinkSawasdeeProvider = deeplinkSawasdeeProvider;
    this.hostSawasdeeProvider = hostSawasdeeProvider;
    this.hostAirportThaiProvider = hostAirportThaiProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.remoteConfigPreferenceProvider = remoteConfigPreferenceProvider;
    this.localizeProvider = localizeProvider;
  }

  @Override
  public DeepLinkManager get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. A
    // provider that throws ends the call before DeepLinkManager is built and before the later
    // providers run.
    return newInstance(deeplinkSawasdeeProvider.get(), hostSawasdeeProvider.get(), hostAirportThaiProvider.get(), commonSharedPreferenceProvider.get(), remoteConfigPreferenceProvider.get(), localizeProvider.get());
  }

  public static DeepLinkManager_Factory create(Provider<String> deeplinkSawasdeeProvider,
      Provider<String> hostSawasdeeProvider, Provider<String> hostAirportThaiProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<RemoteConfigPreference> remoteConfigPreferenceProvider,
      Provider<Localize> localizeProvider) {
    return new DeepLinkManager_Factory(deeplinkSawasdeeProvider, hostSawasdeeProvider, hostAirportThaiProvider, commonSharedPreferenceProvider, remoteConfigPreferenceProvider, localizeProvider);
  }

  public static DeepLinkManager newInstance(String deeplinkSawasdee, String hostSawasdee,
      String hostAirportThai, CommonSharedPreference commonSharedPreference,
      RemoteConfigPreference remoteConfigPreference, Localize localize) {
    return new DeepLinkManager(deeplinkSawasdee, hostSawasdee, hostAirportThai, commonSharedPreference, remoteConfigPreference, localize);
  }
}

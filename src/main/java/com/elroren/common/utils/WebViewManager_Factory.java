/*
 * Supplies WebViewManager objects for Dagger from two providers, one for DeepLinkManager and one
 * for RemoteConfigPreference. create stores them, and get combines one value from each through
 * newInstance into a new WebViewManager.
 */
package com.elroren.common.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewManager_Factory implements Factory<WebViewManager> {
  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<RemoteConfigPreference> remoteConfigProvider;

  public WebViewManager_Factory(Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider) {
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public WebViewManager get() {
    // Both providers are queried on every call, the DeepLinkManager one first, so each
    // WebViewManager gets its own freshly requested pair of arguments.
    return newInstance(deepLinkManagerProvider.get(), remoteConfigProvider.get());
  }

  public static WebViewManager_Factory create(Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<RemoteConfigPreference> remoteConfigProvider) {
    return new WebViewManager_Factory(deepLinkManagerProvider, remoteConfigProvider);
  }

  public static WebViewManager newInstance(DeepLinkManager deepLinkManager,
      RemoteConfigPreference remoteConfig) {
    return new WebViewManager(deepLinkManager, remoteConfig);
  }
}

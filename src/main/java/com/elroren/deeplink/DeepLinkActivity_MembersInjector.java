/*
 * Fills a DeepLinkActivity's deepLinkManager field. injectMembers pulls a DeepLinkManager from the
 * held provider and passes it to the static setter, which callers may also use directly with an
 * instance of their own.
 */
package com.elroren.deeplink;

import com.elroren.common.utils.DeepLinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  public DeepLinkActivity_MembersInjector(Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new DeepLinkActivity_MembersInjector(deepLinkManagerProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
  }

  public static void injectDeepLinkManager(DeepLinkActivity instance,
      DeepLinkManager deepLinkManager) {
    // Direct assignment needs the activity's field to be visible from this package rather than
    // private.
    instance.deepLinkManager = deepLinkManager;
  }
}

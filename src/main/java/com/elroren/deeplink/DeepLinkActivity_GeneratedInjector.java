/*
 * Declares the hook through which a DeepLinkActivity instance receives its injected members.
 */
package com.elroren.deeplink;

public interface DeepLinkActivity_GeneratedInjector {
  void injectDeepLinkActivity(DeepLinkActivity deepLinkActivity);
}

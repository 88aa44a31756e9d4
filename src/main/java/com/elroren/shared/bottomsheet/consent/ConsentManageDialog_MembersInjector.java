/*
 * Fills the webViewManager and localize fields of a ConsentManageDialog from two Dagger providers,
 * asking each provider for a value on every injectMembers call. The create factory builds an
 * injector from the two providers. The static per-field setters let other code assign one field
 * directly without an injector instance. Because they write the fields directly from another
 * class, those fields cannot be private.
 */
package com.elroren.shared.bottomsheet.consent;

import com.elroren.common.utils.Localize;
import com.elroren.common.utils.WebViewManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentManageDialog_MembersInjector implements MembersInjector<ConsentManageDialog> {
  private final Provider<WebViewManager> webViewManagerProvider;

  private final Provider<Localize> localizeProvider;

  public ConsentManageDialog_MembersInjector(Provider<WebViewManager> webViewManagerProvider,
      Provider<Localize> localizeProvider) {
    this.webViewManagerProvider = webViewManagerProvider;
    this.localizeProvider = localizeProvider;
  }

  public static MembersInjector<ConsentManageDialog> create(
      Provider<WebViewManager> webViewManagerProvider, Provider<Localize> localizeProvider) {
    return new ConsentManageDialog_MembersInjector(webViewManagerProvider, localizeProvider);
  }

  @Override
  public void injectMembers(ConsentManageDialog instance) {
    // The web view manager is assigned before localize. Whether each get() returns a fresh or a
    // shared instance depends on how the provider's binding is scoped.
    injectWebViewManager(instance, webViewManagerProvider.get());
    injectLocalize(instance, localizeProvider.get());
  }

  public static void injectWebViewManager(ConsentManageDialog instance,
      WebViewManager webViewManager) {
    instance.webViewManager = webViewManager;
  }

  public static void injectLocalize(ConsentManageDialog instance, Localize localize) {
    instance.localize = localize;
  }
}

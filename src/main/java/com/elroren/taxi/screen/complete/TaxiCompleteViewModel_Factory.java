/*
 * Builds a TaxiCompleteViewModel from a Localize and a DeepLinkManager. A factory made by create
 * calls get, which fetches both dependencies and builds a new view model on each call; newInstance
 * takes objects the caller already holds, and both routes end in the same constructor call.
 */
package com.elroren.taxi.screen.complete;

import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaxiCompleteViewModel_Factory implements Factory<TaxiCompleteViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  public TaxiCompleteViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.localizeProvider = localizeProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  @Override
  public TaxiCompleteViewModel get() {
    return newInstance(localizeProvider.get(), deepLinkManagerProvider.get());
  }

  public static TaxiCompleteViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new TaxiCompleteViewModel_Factory(localizeProvider, deepLinkManagerProvider);
  }

  /**
   * Skips the providers entirely, so the caller must supply both dependencies already built.
   */
  public static TaxiCompleteViewModel newInstance(Localize localize,
      DeepLinkManager deepLinkManager) {
    return new TaxiCompleteViewModel(localize, deepLinkManager);
  }
}

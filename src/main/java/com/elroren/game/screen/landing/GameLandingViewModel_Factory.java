/*
 * Builds GameLandingViewModel instances for Dagger by holding one provider per constructor
 * dependency. Each get call pulls a value from every provider and hands them to newInstance, the
 * single place that calls the view model constructor. The static create method only wraps the
 * three providers in a new factory. Arguments keep one order everywhere: Localize, then
 * DeepLinkManager, then CommonSharedPreference.
 */
package com.elroren.game.screen.landing;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameLandingViewModel_Factory implements Factory<GameLandingViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public GameLandingViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public GameLandingViewModel get() {
    // Every call asks each provider again, so whether the view model shares dependencies with
    // other objects depends on how those providers are bound, not on this factory.
    return newInstance(localizeProvider.get(), deepLinkManagerProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static GameLandingViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new GameLandingViewModel_Factory(localizeProvider, deepLinkManagerProvider, commonSharedPreferenceProvider);
  }

  public static GameLandingViewModel newInstance(Localize localize,
      DeepLinkManager deepLinkManager, CommonSharedPreference commonSharedPreference) {
    return new GameLandingViewModel(localize, deepLinkManager, commonSharedPreference);
  }
}

/*
 * Builds GameLauncherViewModel instances for Dagger from two providers, one for
 * CommonSharedPreference and one for Localize. On each call, get takes one value from each
 * provider and passes them to newInstance, the only caller of the constructor. create just wraps
 * the providers. The argument order is the shared preference first and Localize second, which is
 * the reverse of the landing view model factory.
 */
package com.elroren.game.screen.luncher;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameLauncherViewModel_Factory implements Factory<GameLauncherViewModel> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<Localize> localizeProvider;

  public GameLauncherViewModel_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.localizeProvider = localizeProvider;
  }

  @Override
  public GameLauncherViewModel get() {
    return newInstance(commonSharedPreferenceProvider.get(), localizeProvider.get());
  }

  public static GameLauncherViewModel_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<Localize> localizeProvider) {
    return new GameLauncherViewModel_Factory(commonSharedPreferenceProvider, localizeProvider);
  }

  public static GameLauncherViewModel newInstance(
      CommonSharedPreference commonSharedPreference, Localize localize) {
    return new GameLauncherViewModel(commonSharedPreference, localize);
  }
}

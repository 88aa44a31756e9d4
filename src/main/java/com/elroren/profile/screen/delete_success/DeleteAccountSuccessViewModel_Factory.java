/*
 * Builds DeleteAccountSuccessViewModel for Dagger. The factory holds providers for Localize and
 * CommonSharedPreference. Each get() call resolves both providers and passes the results to
 * newInstance, which calls the constructor with them in the same order. create() takes the same
 * two providers and returns a new factory around them.
 */
package com.elroren.profile.screen.delete_success;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountSuccessViewModel_Factory implements Factory<DeleteAccountSuccessViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public DeleteAccountSuccessViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public DeleteAccountSuccessViewModel get() {
    // The providers are resolved again on each call, with localize first and the shared preference
    // second, to match the constructor's parameter order.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static DeleteAccountSuccessViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new DeleteAccountSuccessViewModel_Factory(localizeProvider, commonSharedPreferenceProvider);
  }

  /**
   * Static, so a view model can be built from dependencies already in hand, with no provider
   * lookups.
   */
  public static DeleteAccountSuccessViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference) {
    return new DeleteAccountSuccessViewModel(localize, commonSharedPreference);
  }
}

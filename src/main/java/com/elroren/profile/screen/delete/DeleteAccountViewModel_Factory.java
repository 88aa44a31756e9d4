/*
 * Creates DeleteAccountViewModel objects for Dagger from two stored providers, one for Localize
 * and one for CommonSharedPreference. get() reads both providers in constructor order and calls
 * newInstance. create() builds the factory, and newInstance is the direct constructor call the
 * other two methods rely on.
 */
package com.elroren.profile.screen.delete;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public DeleteAccountViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public DeleteAccountViewModel get() {
    // Both providers are read on every call, so each view model receives the values current at
    // that time rather than values cached in the factory.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static DeleteAccountViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new DeleteAccountViewModel_Factory(localizeProvider, commonSharedPreferenceProvider);
  }

  /**
   * Usable without a factory when the caller already has both dependencies.
   */
  public static DeleteAccountViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference) {
    return new DeleteAccountViewModel(localize, commonSharedPreference);
  }
}

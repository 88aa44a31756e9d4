/*
 * Builds ChangeEmailViewModel objects for Dagger. The factory keeps one Provider for each
 * constructor argument. Each get() call asks every provider for a value and passes them to
 * newInstance, which runs the constructor. create() is the static entry point that wires in the
 * providers.
 */
package com.elroren.profile.screen.change_email;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeEmailViewModel_Factory implements Factory<ChangeEmailViewModel> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public ChangeEmailViewModel_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public ChangeEmailViewModel get() {
    // Each call asks both providers again, so every view model gets whatever the providers hand
    // out at that moment. Whether that is a shared object or a new one depends on how each
    // dependency is scoped in its binding.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get());
  }

  public static ChangeEmailViewModel_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new ChangeEmailViewModel_Factory(localizeProvider, commonSharedPreferenceProvider);
  }

  /**
   * Static, so code that already holds both dependencies can build the view model without a
   * factory instance.
   */
  public static ChangeEmailViewModel newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference) {
    return new ChangeEmailViewModel(localize, commonSharedPreference);
  }
}

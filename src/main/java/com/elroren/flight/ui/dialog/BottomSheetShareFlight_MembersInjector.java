/*
 * Fills two fields of a BottomSheetShareFlight from the providers passed at construction.
 * injectMembers fetches a Localize and a CommonSharedPreference and passes each to its own static
 * setter, which writes the field directly.
 */
package com.elroren.flight.ui.dialog;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetShareFlight_MembersInjector implements MembersInjector<BottomSheetShareFlight> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public BottomSheetShareFlight_MembersInjector(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  public static MembersInjector<BottomSheetShareFlight> create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new BottomSheetShareFlight_MembersInjector(localizeProvider, commonSharedPreferenceProvider);
  }

  @Override
  public void injectMembers(BottomSheetShareFlight instance) {
    // localize is assigned before commonSharedPreference. Each provider's get runs once per
    // injectMembers call, so injecting the same instance twice fetches both values again.
    injectLocalize(instance, localizeProvider.get());
    injectCommonSharedPreference(instance, commonSharedPreferenceProvider.get());
  }

  /**
   * Each static setter can be called alone to set one field without touching the other. The target
   * fields must be non-private for these writes from another class to compile.
   */
  public static void injectLocalize(BottomSheetShareFlight instance, Localize localize) {
    instance.localize = localize;
  }

  public static void injectCommonSharedPreference(BottomSheetShareFlight instance,
      CommonSharedPreference commonSharedPreference) {
    instance.commonSharedPreference = commonSharedPreference;
  }
}

/*
 * Fills the localize field of a BottomSheetFirstTimeAnotherFlight. injectMembers asks the stored
 * provider for a Localize and hands it to the static injectLocalize, which assigns the field
 * directly.
 */
package com.elroren.flight.ui.dialog;

import com.elroren.common.utils.Localize;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetFirstTimeAnotherFlight_MembersInjector implements MembersInjector<BottomSheetFirstTimeAnotherFlight> {
  private final Provider<Localize> localizeProvider;

  public BottomSheetFirstTimeAnotherFlight_MembersInjector(Provider<Localize> localizeProvider) {
    this.localizeProvider = localizeProvider;
  }

  public static MembersInjector<BottomSheetFirstTimeAnotherFlight> create(
      Provider<Localize> localizeProvider) {
    return new BottomSheetFirstTimeAnotherFlight_MembersInjector(localizeProvider);
  }

  @Override
  public void injectMembers(BottomSheetFirstTimeAnotherFlight instance) {
    // Calls get on every injection, so whether instances share one Localize depends on the
    // provider.
    injectLocalize(instance, localizeProvider.get());
  }

  public static void injectLocalize(BottomSheetFirstTimeAnotherFlight instance, Localize localize) {
    // This class writes the field directly, so the field cannot be private.
    instance.localize = localize;
  }
}

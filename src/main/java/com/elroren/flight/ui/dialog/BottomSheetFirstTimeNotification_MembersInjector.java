/*
 * Fills the localize field of a BottomSheetFirstTimeNotification. injectMembers fetches a Localize
 * from the stored provider and passes it to the static injectLocalize, which assigns the field
 * directly.
 */
package com.elroren.flight.ui.dialog;

import com.elroren.common.utils.Localize;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetFirstTimeNotification_MembersInjector implements MembersInjector<BottomSheetFirstTimeNotification> {
  private final Provider<Localize> localizeProvider;

  public BottomSheetFirstTimeNotification_MembersInjector(Provider<Localize> localizeProvider) {
    this.localizeProvider = localizeProvider;
  }

  public static MembersInjector<BottomSheetFirstTimeNotification> create(
      Provider<Localize> localizeProvider) {
    return new BottomSheetFirstTimeNotification_MembersInjector(localizeProvider);
  }

  @Override
  public void injectMembers(BottomSheetFirstTimeNotification instance) {
    // Calls get on every injection, so whether instances share one Localize depends on the
    // provider.
    injectLocalize(instance, localizeProvider.get());
  }

  public static void injectLocalize(BottomSheetFirstTimeNotification instance, Localize localize) {
    // This class writes the field directly, so the field cannot be private.
    instance.localize = localize;
  }
}

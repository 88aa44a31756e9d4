/*
 * Builds PrivilegeVoucherViewModel from a single Localize provider, which is pulled afresh on each
 * get and passed through newInstance.
 */
package com.elroren.privilege.screen.voucher;

import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivilegeVoucherViewModel_Factory implements Factory<PrivilegeVoucherViewModel> {
  private final Provider<Localize> localizeProvider;

  public PrivilegeVoucherViewModel_Factory(Provider<Localize> localizeProvider) {
    this.localizeProvider = localizeProvider;
  }

  @Override
  public PrivilegeVoucherViewModel get() {
    // Every call constructs a new view model, and the Localize value is requested from the
    // provider each time.
    return newInstance(localizeProvider.get());
  }

  public static PrivilegeVoucherViewModel_Factory create(Provider<Localize> localizeProvider) {
    return new PrivilegeVoucherViewModel_Factory(localizeProvider);
  }

  /**
   * Usable without a provider when a Localize is already at hand.
   */
  public static PrivilegeVoucherViewModel newInstance(Localize localize) {
    return new PrivilegeVoucherViewModel(localize);
  }
}

/*
 * Fills an HmsMessagingService's CommonSharedPreference and DeepLinkManager fields from two Dagger
 * providers held since construction. injectMembers fetches one value per provider and passes each
 * to a static setter that assigns the service's field directly.
 */
package com.elroren.services;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HmsMessagingService_MembersInjector implements MembersInjector<HmsMessagingService> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  public HmsMessagingService_MembersInjector(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  public static MembersInjector<HmsMessagingService> create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new HmsMessagingService_MembersInjector(commonSharedPreferenceProvider, deepLinkManagerProvider);
  }

  @Override
  public void injectMembers(HmsMessagingService instance) {
    // Fetches from each provider on every call, in this order; each provider's own binding decides
    // whether values are shared between calls.
    injectCommonSharedPreference(instance, commonSharedPreferenceProvider.get());
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
  }

  public static void injectCommonSharedPreference(HmsMessagingService instance,
      CommonSharedPreference commonSharedPreference) {
    instance.commonSharedPreference = commonSharedPreference;
  }

  public static void injectDeepLinkManager(HmsMessagingService instance,
      DeepLinkManager deepLinkManager) {
    // Direct assignment needs a package-visible field and replaces any value already there.
    instance.deepLinkManager = deepLinkManager;
  }
}

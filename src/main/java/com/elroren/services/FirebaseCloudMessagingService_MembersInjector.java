/*
 * Fills a FirebaseCloudMessagingService's CommonSharedPreference and DeepLinkManager fields from
 * two Dagger providers. Either create or the constructor stores the providers. injectMembers then
 * pulls one value from each and hands it to the static setters, which write the service's fields
 * directly.
 */
package com.elroren.services;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.DeepLinkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseCloudMessagingService_MembersInjector implements MembersInjector<FirebaseCloudMessagingService> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<DeepLinkManager> deepLinkManagerProvider;

  public FirebaseCloudMessagingService_MembersInjector(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.deepLinkManagerProvider = deepLinkManagerProvider;
  }

  public static MembersInjector<FirebaseCloudMessagingService> create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<DeepLinkManager> deepLinkManagerProvider) {
    return new FirebaseCloudMessagingService_MembersInjector(commonSharedPreferenceProvider, deepLinkManagerProvider);
  }

  @Override
  public void injectMembers(FirebaseCloudMessagingService instance) {
    // Each call asks both providers again, preference first and then the deep-link manager;
    // whether the same objects come back depends on the providers.
    injectCommonSharedPreference(instance, commonSharedPreferenceProvider.get());
    injectDeepLinkManager(instance, deepLinkManagerProvider.get());
  }

  public static void injectCommonSharedPreference(FirebaseCloudMessagingService instance,
      CommonSharedPreference commonSharedPreference) {
    // Writes the field directly, so it must be visible from this package, and overwrites any
    // earlier value.
    instance.commonSharedPreference = commonSharedPreference;
  }

  public static void injectDeepLinkManager(FirebaseCloudMessagingService instance,
      DeepLinkManager deepLinkManager) {
    instance.deepLinkManager = deepLinkManager;
  }
}

/*
 * Hands out AppPrivilegeRedeemUseCase objects as a Dagger Factory. A stored RemoteRepository
 * provider is resolved on every get, and the repository is passed to newInstance. newInstance can
 * also be called directly with an existing repository.
 */
package com.elroren.usecase.privilege;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPrivilegeRedeemUseCase_Factory implements Factory<AppPrivilegeRedeemUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppPrivilegeRedeemUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppPrivilegeRedeemUseCase get() {
    // No caching takes place, so each call creates a separate use case. Repository reuse is left
    // entirely to the provider.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppPrivilegeRedeemUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppPrivilegeRedeemUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppPrivilegeRedeemUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppPrivilegeRedeemUseCase(remoteRepository);
  }
}

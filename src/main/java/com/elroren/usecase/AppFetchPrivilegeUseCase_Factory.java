/*
 * Builds AppFetchPrivilegeUseCase objects on demand, delaying the RemoteRepository lookup until
 * get() runs and then passing the result to newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchPrivilegeUseCase_Factory implements Factory<AppFetchPrivilegeUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchPrivilegeUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchPrivilegeUseCase get() {
    // Each invocation produces a separate use case, fed by whatever repository the provider
    // returns at that moment.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchPrivilegeUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchPrivilegeUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static AppFetchPrivilegeUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchPrivilegeUseCase(remoteRepository);
  }
}

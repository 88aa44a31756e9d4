/*
 * Creates AppFetchRemoteConfigByKeyUseCase instances, each wrapping the RemoteRepository obtained
 * from the single stored provider at the time get() is called.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchRemoteConfigByKeyUseCase_Factory implements Factory<AppFetchRemoteConfigByKeyUseCase> {
  /**
   * Stored rather than resolved, so the repository lookup waits until an instance is requested.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchRemoteConfigByKeyUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchRemoteConfigByKeyUseCase get() {
    // Every call constructs a new use case; nothing is reused between calls.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchRemoteConfigByKeyUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchRemoteConfigByKeyUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchRemoteConfigByKeyUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchRemoteConfigByKeyUseCase(remoteRepository);
  }
}

/*
 * Yields AppFetchSupportLayoutUseCase instances; get() takes a RemoteRepository from the stored
 * provider and newInstance passes it to the constructor.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchSupportLayoutUseCase_Factory implements Factory<AppFetchSupportLayoutUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchSupportLayoutUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchSupportLayoutUseCase get() {
    // A fresh use case is built on every call from whatever the provider returns at that time.
    return newInstance(remoteRepositoryProvider.get());
  }

  /**
   * Only wraps the provider; no repository is fetched until get().
   */
  public static AppFetchSupportLayoutUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchSupportLayoutUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchSupportLayoutUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchSupportLayoutUseCase(remoteRepository);
  }
}

/*
 * Supplies AppFetchNotificationSubTypeUseCase instances by taking a RemoteRepository from its one
 * provider on every get() and passing it to newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchNotificationSubTypeUseCase_Factory implements Factory<AppFetchNotificationSubTypeUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchNotificationSubTypeUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchNotificationSubTypeUseCase get() {
    // The provider is queried anew on each call, and a new use case object is returned each time.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchNotificationSubTypeUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchNotificationSubTypeUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Constructs directly from a given repository, with no provider involved.
   */
  public static AppFetchNotificationSubTypeUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchNotificationSubTypeUseCase(remoteRepository);
  }
}

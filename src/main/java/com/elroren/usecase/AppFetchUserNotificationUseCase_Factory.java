/*
 * Creates AppFetchUserNotificationUseCase objects by pulling a RemoteRepository from its provider
 * each time get() runs and passing it through newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchUserNotificationUseCase_Factory implements Factory<AppFetchUserNotificationUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchUserNotificationUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchUserNotificationUseCase get() {
    // Each call returns a separate instance, and the provider is consulted anew every time.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchUserNotificationUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchUserNotificationUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Direct construction from a repository already held by the caller.
   */
  public static AppFetchUserNotificationUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchUserNotificationUseCase(remoteRepository);
  }
}

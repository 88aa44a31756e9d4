/*
 * Hands out AppFetchNotificationTypeUseCase objects, each built from the RemoteRepository that its
 * stored provider returns when get() is called.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchNotificationTypeUseCase_Factory implements Factory<AppFetchNotificationTypeUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchNotificationTypeUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchNotificationTypeUseCase get() {
    // No caching happens here: every call asks the provider again and constructs another use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  /**
   * Wraps the given provider in a new factory; no repository is resolved yet.
   */
  public static AppFetchNotificationTypeUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchNotificationTypeUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchNotificationTypeUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchNotificationTypeUseCase(remoteRepository);
  }
}

/*
 * Supplies AppUpdateNotificationTokenUseCase objects through Dagger's Factory interface. The
 * factory keeps a RemoteRepository provider and resolves it only when get is called. It then
 * passes the repository to newInstance, the one place the constructor is called.
 */
package com.elroren.usecase.notification;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateNotificationTokenUseCase_Factory implements Factory<AppUpdateNotificationTokenUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppUpdateNotificationTokenUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppUpdateNotificationTokenUseCase get() {
    // Each call constructs a new use case. Setting up the factory does not touch the repository;
    // any failure from the provider appears here instead.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppUpdateNotificationTokenUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppUpdateNotificationTokenUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppUpdateNotificationTokenUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppUpdateNotificationTokenUseCase(remoteRepository);
  }
}

/*
 * Produces AppFetchNotificationUnreadUseCase objects for Dagger from a stored RemoteRepository
 * provider. get obtains a repository and delegates construction to newInstance. Callers may use
 * create or the constructor to obtain the factory.
 */
package com.elroren.usecase.notification;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchNotificationUnreadUseCase_Factory implements Factory<AppFetchNotificationUnreadUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public AppFetchNotificationUnreadUseCase_Factory(
      Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppFetchNotificationUnreadUseCase get() {
    // Nothing is cached, so two calls give two separate use case objects, even if the provider
    // returns the same repository.
    return newInstance(repositoryProvider.get());
  }

  public static AppFetchNotificationUnreadUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppFetchNotificationUnreadUseCase_Factory(repositoryProvider);
  }

  public static AppFetchNotificationUnreadUseCase newInstance(RemoteRepository repository) {
    return new AppFetchNotificationUnreadUseCase(repository);
  }
}

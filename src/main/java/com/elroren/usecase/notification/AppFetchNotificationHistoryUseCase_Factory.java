/*
 * Supplies AppFetchNotificationHistoryUseCase objects as a Dagger Factory. One RemoteRepository
 * provider is stored at construction and resolved on every get. The repository it returns is
 * passed to newInstance, and create offers a static route to the constructor.
 */
package com.elroren.usecase.notification;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchNotificationHistoryUseCase_Factory implements Factory<AppFetchNotificationHistoryUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public AppFetchNotificationHistoryUseCase_Factory(
      Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppFetchNotificationHistoryUseCase get() {
    // The use case is built anew each time. The provider is not checked for null, so a null
    // provider fails at this line.
    return newInstance(repositoryProvider.get());
  }

  public static AppFetchNotificationHistoryUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppFetchNotificationHistoryUseCase_Factory(repositoryProvider);
  }

  public static AppFetchNotificationHistoryUseCase newInstance(RemoteRepository repository) {
    return new AppFetchNotificationHistoryUseCase(repository);
  }
}

/*
 * Creates AppFetchTokenPassengerLostAndFoundUseCase objects for Dagger: get() draws a
 * RemoteRepository from the stored provider and passes it to newInstance, which calls the use case
 * constructor, so every get() call returns a new use case.
 */
package com.elroren.usecase.web_view;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchTokenPassengerLostAndFoundUseCase_Factory implements Factory<AppFetchTokenPassengerLostAndFoundUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchTokenPassengerLostAndFoundUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchTokenPassengerLostAndFoundUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchTokenPassengerLostAndFoundUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchTokenPassengerLostAndFoundUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Builds the use case directly from a repository the caller already holds, without going through
   * the provider.
   */
  public static AppFetchTokenPassengerLostAndFoundUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchTokenPassengerLostAndFoundUseCase(remoteRepository);
  }
}

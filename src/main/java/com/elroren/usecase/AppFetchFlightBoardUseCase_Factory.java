/*
 * Supplies AppFetchFlightBoardUseCase to Dagger via a stored RemoteRepository provider. Nothing is
 * resolved until get() obtains a repository and builds the use case through newInstance().
 * create() wraps a provider in a new factory.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchFlightBoardUseCase_Factory implements Factory<AppFetchFlightBoardUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  /**
   * Keeps the provider unchanged; only get() reads it.
   */
  public AppFetchFlightBoardUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchFlightBoardUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchFlightBoardUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchFlightBoardUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchFlightBoardUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchFlightBoardUseCase(remoteRepository);
  }
}

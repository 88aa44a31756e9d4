/*
 * Supplies AppMiscFetchNearestAirportUsecase instances; get() resolves the RemoteRepository held
 * in repositoryProvider and passes it to newInstance for construction.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppMiscFetchNearestAirportUsecase_Factory implements Factory<AppMiscFetchNearestAirportUsecase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public AppMiscFetchNearestAirportUsecase_Factory(
      Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppMiscFetchNearestAirportUsecase get() {
    // Nothing is reused, so every call yields another use case built from the provider's current
    // result.
    return newInstance(repositoryProvider.get());
  }

  public static AppMiscFetchNearestAirportUsecase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppMiscFetchNearestAirportUsecase_Factory(repositoryProvider);
  }

  /**
   * Builds from a supplied repository without touching any provider.
   */
  public static AppMiscFetchNearestAirportUsecase newInstance(RemoteRepository repository) {
    return new AppMiscFetchNearestAirportUsecase(repository);
  }
}

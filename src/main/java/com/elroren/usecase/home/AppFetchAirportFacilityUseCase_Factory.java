/*
 * Supplies AppFetchAirportFacilityUseCase objects through Dagger's Factory interface. It keeps a
 * RemoteRepository provider and asks it for a repository on each get call. Callers obtain the
 * factory from create or the constructor, while newInstance builds the use case directly from a
 * repository they already hold.
 */
package com.elroren.usecase.home;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchAirportFacilityUseCase_Factory implements Factory<AppFetchAirportFacilityUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchAirportFacilityUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchAirportFacilityUseCase get() {
    // Each call constructs a new use case. The provider is stored without a null check, so a null
    // provider fails here with a NullPointerException.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchAirportFacilityUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchAirportFacilityUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchAirportFacilityUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchAirportFacilityUseCase(remoteRepository);
  }
}

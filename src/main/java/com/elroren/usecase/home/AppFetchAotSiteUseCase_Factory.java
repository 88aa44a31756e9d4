/*
 * Builds AppFetchAotSiteUseCase objects for Dagger. A stored RemoteRepository provider is resolved
 * on each get, and the result is handed to newInstance. create and the constructor are
 * interchangeable ways to set up the factory.
 */
package com.elroren.usecase.home;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchAotSiteUseCase_Factory implements Factory<AppFetchAotSiteUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchAotSiteUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchAotSiteUseCase get() {
    // Each get returns a newly constructed use case. Whether the repository is shared between
    // calls depends only on the provider's own behaviour.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchAotSiteUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchAotSiteUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchAotSiteUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchAotSiteUseCase(remoteRepository);
  }
}

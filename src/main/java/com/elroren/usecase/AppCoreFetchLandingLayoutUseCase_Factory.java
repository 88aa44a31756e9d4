/*
 * Produces AppCoreFetchLandingLayoutUseCase for Dagger from one RemoteRepository provider. The
 * constructor and create() keep the provider without calling it. get() resolves it once per call
 * and routes the result through newInstance(), so both paths build the use case the same way.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCoreFetchLandingLayoutUseCase_Factory implements Factory<AppCoreFetchLandingLayoutUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppCoreFetchLandingLayoutUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppCoreFetchLandingLayoutUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory on every call; no instance is cached here.
   */
  public static AppCoreFetchLandingLayoutUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppCoreFetchLandingLayoutUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppCoreFetchLandingLayoutUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppCoreFetchLandingLayoutUseCase(remoteRepository);
  }
}

/*
 * Provides AppTaxiRequestUseCase to Dagger from a single RemoteRepository provider held in a final
 * field. get pulls a repository and passes it to newInstance, which constructs the use case and is
 * also callable directly.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTaxiRequestUseCase_Factory implements Factory<AppTaxiRequestUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppTaxiRequestUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppTaxiRequestUseCase get() {
    // The provider is only consulted here, once per requested use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppTaxiRequestUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppTaxiRequestUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppTaxiRequestUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppTaxiRequestUseCase(remoteRepository);
  }
}

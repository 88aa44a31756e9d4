/*
 * Makes AppFetchTranslateUseCase objects on request, each given the RemoteRepository that the held
 * provider returns during get().
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchTranslateUseCase_Factory implements Factory<AppFetchTranslateUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchTranslateUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchTranslateUseCase get() {
    // Nothing is cached, so repeated calls each query the provider and construct a new use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchTranslateUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchTranslateUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Builds from an existing repository without any provider.
   */
  public static AppFetchTranslateUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchTranslateUseCase(remoteRepository);
  }
}

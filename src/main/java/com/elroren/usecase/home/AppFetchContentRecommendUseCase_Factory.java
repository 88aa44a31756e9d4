/*
 * Produces AppFetchContentRecommendUseCase objects for Dagger. The factory stores a
 * RemoteRepository provider, and on each get it fetches a repository and passes it to newInstance.
 * Either create or the constructor yields an equivalent factory.
 */
package com.elroren.usecase.home;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchContentRecommendUseCase_Factory implements Factory<AppFetchContentRecommendUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public AppFetchContentRecommendUseCase_Factory(
      Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppFetchContentRecommendUseCase get() {
    // Returns a fresh use case per call. newInstance can be used on its own when a repository is
    // already at hand.
    return newInstance(repositoryProvider.get());
  }

  public static AppFetchContentRecommendUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppFetchContentRecommendUseCase_Factory(repositoryProvider);
  }

  public static AppFetchContentRecommendUseCase newInstance(RemoteRepository repository) {
    return new AppFetchContentRecommendUseCase(repository);
  }
}

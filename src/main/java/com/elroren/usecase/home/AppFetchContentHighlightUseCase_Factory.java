/*
 * Supplies AppFetchContentHighlightUseCase objects as a Dagger Factory backed by one
 * RemoteRepository provider. get resolves the provider and delegates to newInstance, which is the
 * single place the constructor is called. create simply wraps the constructor.
 */
package com.elroren.usecase.home;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchContentHighlightUseCase_Factory implements Factory<AppFetchContentHighlightUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public AppFetchContentHighlightUseCase_Factory(
      Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppFetchContentHighlightUseCase get() {
    // The provider is resolved lazily here. A null provider passed at construction only surfaces
    // as a NullPointerException on this call.
    return newInstance(repositoryProvider.get());
  }

  public static AppFetchContentHighlightUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppFetchContentHighlightUseCase_Factory(repositoryProvider);
  }

  public static AppFetchContentHighlightUseCase newInstance(RemoteRepository repository) {
    return new AppFetchContentHighlightUseCase(repository);
  }
}

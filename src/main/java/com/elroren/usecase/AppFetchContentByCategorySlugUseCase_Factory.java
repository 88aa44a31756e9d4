/*
 * Builds AppFetchContentByCategorySlugUseCase for Dagger around one RemoteRepository provider.
 * Construction only stores the provider. Each get() call resolves it and passes the repository to
 * newInstance(), which code that already holds a repository can also call directly.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchContentByCategorySlugUseCase_Factory implements Factory<AppFetchContentByCategorySlugUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchContentByCategorySlugUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchContentByCategorySlugUseCase get() {
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchContentByCategorySlugUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    // Equivalent to calling the constructor; a new factory is returned on every call.
    return new AppFetchContentByCategorySlugUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchContentByCategorySlugUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppFetchContentByCategorySlugUseCase(remoteRepository);
  }
}

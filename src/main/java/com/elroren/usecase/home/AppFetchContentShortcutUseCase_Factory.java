/*
 * Creates AppFetchContentShortcutUseCase objects through Dagger's Factory contract. Construction
 * only stores the RemoteRepository provider. Each get then resolves it and routes the repository
 * through newInstance, which performs the actual construction.
 */
package com.elroren.usecase.home;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchContentShortcutUseCase_Factory implements Factory<AppFetchContentShortcutUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchContentShortcutUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchContentShortcutUseCase get() {
    // No instance is cached, so every call yields a distinct use case. Any sharing of the
    // repository is decided by the provider, not here.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchContentShortcutUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchContentShortcutUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchContentShortcutUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchContentShortcutUseCase(remoteRepository);
  }
}

/*
 * Supplies AppLoginWithEmailPasswordUseCase objects by resolving the single RemoteRepository
 * provider whenever get() is called and constructing the use case through newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginWithEmailPasswordUseCase_Factory implements Factory<AppLoginWithEmailPasswordUseCase> {
  /**
   * Kept unresolved, so no repository is requested until get() runs.
   */
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginWithEmailPasswordUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginWithEmailPasswordUseCase get() {
    // Yields a new use case per call; results are not cached.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppLoginWithEmailPasswordUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginWithEmailPasswordUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppLoginWithEmailPasswordUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLoginWithEmailPasswordUseCase(remoteRepository);
  }
}

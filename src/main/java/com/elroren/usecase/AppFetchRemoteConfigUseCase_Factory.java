/*
 * Supplies AppFetchRemoteConfigUseCase objects by resolving its RemoteRepository provider inside
 * get() and delegating construction to newInstance.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchRemoteConfigUseCase_Factory implements Factory<AppFetchRemoteConfigUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchRemoteConfigUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchRemoteConfigUseCase get() {
    // The provider is asked again on each call, so two calls give two distinct use case objects.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchRemoteConfigUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchRemoteConfigUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Lets a caller build the use case straight from a repository, outside the provider path.
   */
  public static AppFetchRemoteConfigUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchRemoteConfigUseCase(remoteRepository);
  }
}

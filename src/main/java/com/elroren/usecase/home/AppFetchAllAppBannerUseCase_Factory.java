/*
 * Hands out AppFetchAllAppBannerUseCase objects as a Dagger Factory. get pulls a RemoteRepository
 * from the stored provider and passes it to newInstance. create is a static alias for the
 * constructor, and newInstance serves callers that bypass providers.
 */
package com.elroren.usecase.home;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchAllAppBannerUseCase_Factory implements Factory<AppFetchAllAppBannerUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchAllAppBannerUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchAllAppBannerUseCase get() {
    // The repository is requested at this point, not at construction, so the provider is consulted
    // once per get and a new use case is returned every time.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchAllAppBannerUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchAllAppBannerUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchAllAppBannerUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchAllAppBannerUseCase(remoteRepository);
  }
}

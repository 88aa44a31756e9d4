/*
 * Supplies AppFetchAppBannerUseCase to Dagger using one RemoteRepository provider stored at
 * construction. get() obtains a repository from it on each call and delegates building to
 * newInstance().
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchAppBannerUseCase_Factory implements Factory<AppFetchAppBannerUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchAppBannerUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchAppBannerUseCase get() {
    // Because the provider is called here rather than in the constructor, a failure to produce the
    // repository surfaces at injection time.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchAppBannerUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchAppBannerUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchAppBannerUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchAppBannerUseCase(remoteRepository);
  }
}

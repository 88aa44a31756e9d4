/*
 * Supplies AppCoreUpdateUserBannerUseCase to Dagger through a stored RemoteRepository provider.
 * Nothing is resolved at construction: each get() call asks the provider for a repository and
 * hands it to newInstance(), which constructs the use case.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCoreUpdateUserBannerUseCase_Factory implements Factory<AppCoreUpdateUserBannerUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppCoreUpdateUserBannerUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppCoreUpdateUserBannerUseCase get() {
    // The provider is invoked here on every call, so the repository is obtained at injection time
    // rather than when the factory was built.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppCoreUpdateUserBannerUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppCoreUpdateUserBannerUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppCoreUpdateUserBannerUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppCoreUpdateUserBannerUseCase(remoteRepository);
  }
}

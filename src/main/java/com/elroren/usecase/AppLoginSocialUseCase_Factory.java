/*
 * Builds AppLoginSocialUseCase objects, each from the RemoteRepository that the stored provider
 * hands back when get() is called.
 */
package com.elroren.usecase;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginSocialUseCase_Factory implements Factory<AppLoginSocialUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginSocialUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginSocialUseCase get() {
    // Every call produces a distinct use case object.
    return newInstance(remoteRepositoryProvider.get());
  }

  /**
   * Wraps the provider without resolving it; the lookup waits for get().
   */
  public static AppLoginSocialUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginSocialUseCase_Factory(remoteRepositoryProvider);
  }

  /**
   * Skips the provider for callers that already hold a repository.
   */
  public static AppLoginSocialUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLoginSocialUseCase(remoteRepository);
  }
}

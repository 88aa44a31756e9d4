/*
 * Supplies AppLoginSawasdeePassUseCase instances for Dagger; get() pulls a RemoteRepository from
 * the provider kept by the constructor or create() and passes it to newInstance, which calls the
 * use case constructor.
 */
package com.elroren.usecase.web_view;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoginSawasdeePassUseCase_Factory implements Factory<AppLoginSawasdeePassUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppLoginSawasdeePassUseCase_Factory(Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppLoginSawasdeePassUseCase get() {
    // Each call asks the provider again and builds a new use case.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppLoginSawasdeePassUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppLoginSawasdeePassUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppLoginSawasdeePassUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppLoginSawasdeePassUseCase(remoteRepository);
  }
}

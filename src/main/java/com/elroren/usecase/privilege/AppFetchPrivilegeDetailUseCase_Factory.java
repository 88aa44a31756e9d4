/*
 * Builds AppFetchPrivilegeDetailUseCase objects for Dagger. Construction stores a RemoteRepository
 * provider. Each get resolves it and hands the repository to newInstance, and create is a static
 * equivalent of the constructor.
 */
package com.elroren.usecase.privilege;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchPrivilegeDetailUseCase_Factory implements Factory<AppFetchPrivilegeDetailUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppFetchPrivilegeDetailUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppFetchPrivilegeDetailUseCase get() {
    // Returns a newly constructed use case per call. A null provider stored earlier would throw a
    // NullPointerException here.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppFetchPrivilegeDetailUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppFetchPrivilegeDetailUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppFetchPrivilegeDetailUseCase newInstance(RemoteRepository remoteRepository) {
    return new AppFetchPrivilegeDetailUseCase(remoteRepository);
  }
}

/*
 * Builds AppFetchContentBySubCategoryIdUseCase objects for Dagger: the factory keeps a
 * RemoteRepository provider, and each get() call pulls a repository from it and passes it to
 * newInstance, which calls the use case constructor.
 */
package com.elroren.usecase.transportation;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchContentBySubCategoryIdUseCase_Factory implements Factory<AppFetchContentBySubCategoryIdUseCase> {
  /**
   * Asked once per get() call, so whether separate use cases share one repository depends on how
   * this provider is bound.
   */
  private final Provider<RemoteRepository> repositoryProvider;

  public AppFetchContentBySubCategoryIdUseCase_Factory(
      Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppFetchContentBySubCategoryIdUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static AppFetchContentBySubCategoryIdUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppFetchContentBySubCategoryIdUseCase_Factory(repositoryProvider);
  }

  public static AppFetchContentBySubCategoryIdUseCase newInstance(RemoteRepository repository) {
    return new AppFetchContentBySubCategoryIdUseCase(repository);
  }
}

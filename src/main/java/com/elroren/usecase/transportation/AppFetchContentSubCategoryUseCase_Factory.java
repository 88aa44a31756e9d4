/*
 * Supplies AppFetchContentSubCategoryUseCase instances through Dagger's Factory interface: get()
 * fetches a RemoteRepository from the stored provider and hands it to newInstance, which runs the
 * use case constructor.
 */
package com.elroren.usecase.transportation;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFetchContentSubCategoryUseCase_Factory implements Factory<AppFetchContentSubCategoryUseCase> {
  private final Provider<RemoteRepository> repositoryProvider;

  public AppFetchContentSubCategoryUseCase_Factory(Provider<RemoteRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppFetchContentSubCategoryUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the given provider; no repository is fetched until get() is
   * called.
   */
  public static AppFetchContentSubCategoryUseCase_Factory create(
      Provider<RemoteRepository> repositoryProvider) {
    return new AppFetchContentSubCategoryUseCase_Factory(repositoryProvider);
  }

  public static AppFetchContentSubCategoryUseCase newInstance(RemoteRepository repository) {
    return new AppFetchContentSubCategoryUseCase(repository);
  }
}

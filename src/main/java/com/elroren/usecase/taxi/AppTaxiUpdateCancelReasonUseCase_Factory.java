/*
 * Builds AppTaxiUpdateCancelReasonUseCase instances for Dagger from one RemoteRepository provider.
 * create stores the provider, get resolves it when asked, and newInstance hands the repository to
 * the constructor, so creating the use case never needs the factory itself.
 */
package com.elroren.usecase.taxi;

import com.elroren.repository.RemoteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppTaxiUpdateCancelReasonUseCase_Factory implements Factory<AppTaxiUpdateCancelReasonUseCase> {
  private final Provider<RemoteRepository> remoteRepositoryProvider;

  public AppTaxiUpdateCancelReasonUseCase_Factory(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
  }

  @Override
  public AppTaxiUpdateCancelReasonUseCase get() {
    // Every call yields a new object, with the repository taken from the provider at that moment.
    return newInstance(remoteRepositoryProvider.get());
  }

  public static AppTaxiUpdateCancelReasonUseCase_Factory create(
      Provider<RemoteRepository> remoteRepositoryProvider) {
    return new AppTaxiUpdateCancelReasonUseCase_Factory(remoteRepositoryProvider);
  }

  public static AppTaxiUpdateCancelReasonUseCase newInstance(
      RemoteRepository remoteRepository) {
    return new AppTaxiUpdateCancelReasonUseCase(remoteRepository);
  }
}

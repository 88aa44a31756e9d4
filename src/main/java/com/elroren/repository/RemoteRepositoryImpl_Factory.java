/*
 * Creates RemoteRepositoryImpl for Dagger from one SawasdeeService provider. The get method reads
 * the service and hands it to newInstance, which calls the constructor. The create method builds a
 * new factory around the given provider.
 */
package com.elroren.repository;

import com.elroren.network.SawasdeeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteRepositoryImpl_Factory implements Factory<RemoteRepositoryImpl> {
  private final Provider<SawasdeeService> sawasdeeServiceProvider;

  public RemoteRepositoryImpl_Factory(Provider<SawasdeeService> sawasdeeServiceProvider) {
    this.sawasdeeServiceProvider = sawasdeeServiceProvider;
  }

  @Override
  public RemoteRepositoryImpl get() {
    // The service is requested on every call, so each repository gets whatever that provider
    // returns at that moment.
    return newInstance(sawasdeeServiceProvider.get());
  }

  public static RemoteRepositoryImpl_Factory create(
      Provider<SawasdeeService> sawasdeeServiceProvider) {
    return new RemoteRepositoryImpl_Factory(sawasdeeServiceProvider);
  }

  public static RemoteRepositoryImpl newInstance(SawasdeeService sawasdeeService) {
    return new RemoteRepositoryImpl(sawasdeeService);
  }
}

/*
 * Creates LocalRepositoryImpl for Dagger from a single SawasdeeDao provider. The get method
 * fetches the dao on each call and passes it to newInstance, which calls the constructor, so every
 * get yields a new repository. The create method wraps a provider in a fresh factory.
 */
package com.elroren.repository;

import com.elroren.local.SawasdeeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRepositoryImpl_Factory implements Factory<LocalRepositoryImpl> {
  private final Provider<SawasdeeDao> daoProvider;

  public LocalRepositoryImpl_Factory(Provider<SawasdeeDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static LocalRepositoryImpl_Factory create(Provider<SawasdeeDao> daoProvider) {
    return new LocalRepositoryImpl_Factory(daoProvider);
  }

  public static LocalRepositoryImpl newInstance(SawasdeeDao dao) {
    return new LocalRepositoryImpl(dao);
  }
}

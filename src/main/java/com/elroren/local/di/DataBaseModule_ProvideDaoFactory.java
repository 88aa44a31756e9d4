/*
 * Supplies a SawasdeeDao by resolving a SawasdeeDatabase from its provider and passing it to
 * DataBaseModule.INSTANCE.provideDao.
 */
package com.elroren.local.di;

import com.elroren.local.SawasdeeDao;
import com.elroren.local.SawasdeeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvideDaoFactory implements Factory<SawasdeeDao> {
  private final Provider<SawasdeeDatabase> dbProvider;

  public DataBaseModule_ProvideDaoFactory(Provider<SawasdeeDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SawasdeeDao get() {
    // The database provider is asked again on every call, and this class keeps no DAO between
    // calls.
    return provideDao(dbProvider.get());
  }

  public static DataBaseModule_ProvideDaoFactory create(Provider<SawasdeeDatabase> dbProvider) {
    return new DataBaseModule_ProvideDaoFactory(dbProvider);
  }

  public static SawasdeeDao provideDao(SawasdeeDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // DAO.
    return Preconditions.checkNotNullFromProvides(DataBaseModule.INSTANCE.provideDao(db));
  }
}

/*
 * Builds a SawasdeeDatabase from an Android Context by resolving the Context from its provider and
 * passing it to DataBaseModule.INSTANCE.provideSawasdeeDataBase; the DAO factory in this package
 * takes a SawasdeeDatabase as its only input.
 */
package com.elroren.local.di;

import android.content.Context;

import com.elroren.local.SawasdeeDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataBaseModule_ProvideSawasdeeDataBaseFactory implements Factory<SawasdeeDatabase> {
  private final Provider<Context> contextProvider;

  public DataBaseModule_ProvideSawasdeeDataBaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SawasdeeDatabase get() {
    // The Context is resolved afresh on each call, and nothing is cached here.
    return provideSawasdeeDataBase(contextProvider.get());
  }

  public static DataBaseModule_ProvideSawasdeeDataBaseFactory create(
      Provider<Context> contextProvider) {
    return new DataBaseModule_ProvideSawasdeeDataBaseFactory(contextProvider);
  }

  public static SawasdeeDatabase provideSawasdeeDataBase(Context context) {
    // A null result from the module makes checkNotNullFromProvides throw instead of returning.
    return Preconditions.checkNotNullFromProvides(DataBaseModule.INSTANCE.provideSawasdeeDataBase(context));
  }
}

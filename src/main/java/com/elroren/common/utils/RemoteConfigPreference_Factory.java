/*
 * Supplies RemoteConfigPreference objects for Dagger from a single Context provider. create only
 * wraps that provider; each get asks it for a Context and passes it to newInstance, which
 * constructs a new RemoteConfigPreference.
 */
package com.elroren.common.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigPreference_Factory implements Factory<RemoteConfigPreference> {
  private final Provider<Context> contextProvider;

  public RemoteConfigPreference_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigPreference get() {
    return newInstance(contextProvider.get());
  }

  public static RemoteConfigPreference_Factory create(Provider<Context> contextProvider) {
    return new RemoteConfigPreference_Factory(contextProvider);
  }

  public static RemoteConfigPreference newInstance(Context context) {
    return new RemoteConfigPreference(context);
  }
}

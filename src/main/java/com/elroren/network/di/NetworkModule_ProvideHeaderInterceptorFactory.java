/*
 * Builds a HeaderInterceptor, the type the OkHttpClient factory takes as its second input, from a
 * Context and a CommonSharedPreference. Both are taken from providers on each get call and handed
 * to NetworkModule.INSTANCE.provideHeaderInterceptor.
 */
package com.elroren.network.di;

import android.content.Context;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.network.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideHeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonSharedPreference> sharedPreferenceProvider;

  public NetworkModule_ProvideHeaderInterceptorFactory(Provider<Context> contextProvider,
      Provider<CommonSharedPreference> sharedPreferenceProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The Context goes first and the shared preference second, and a swap would not compile
    // because the two types differ.
    return provideHeaderInterceptor(contextProvider.get(), sharedPreferenceProvider.get());
  }

  public static NetworkModule_ProvideHeaderInterceptorFactory create(Provider<Context> contextProvider,
      Provider<CommonSharedPreference> sharedPreferenceProvider) {
    return new NetworkModule_ProvideHeaderInterceptorFactory(contextProvider, sharedPreferenceProvider);
  }

  public static HeaderInterceptor provideHeaderInterceptor(Context context,
      CommonSharedPreference sharedPreference) {
    // A null return from the module method is rejected with an exception, so a HeaderInterceptor
    // obtained here is never null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHeaderInterceptor(context, sharedPreference));
  }
}

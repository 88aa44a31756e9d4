/*
 * Supplies ExceptionHandler instances to the injection graph by pulling a Localize, a
 * CommonSharedPreference and a PlatformManager from their providers and passing them to the
 * handler's constructor.
 */
package com.elroren.common.exception;

import com.elroren.common.notification.PlatformManager;
import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExceptionHandler_Factory implements Factory<ExceptionHandler> {
  private final Provider<Localize> localizeProvider;

  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  private final Provider<PlatformManager> platformManagerProvider;

  public ExceptionHandler_Factory(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<PlatformManager> platformManagerProvider) {
    this.localizeProvider = localizeProvider;
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
    this.platformManagerProvider = platformManagerProvider;
  }

  @Override
  public ExceptionHandler get() {
    // Every call to get resolves all three providers again and constructs a new ExceptionHandler.
    // Whether those dependencies are shared between calls depends on how each provider is scoped.
    return newInstance(localizeProvider.get(), commonSharedPreferenceProvider.get(), platformManagerProvider.get());
  }

  public static ExceptionHandler_Factory create(Provider<Localize> localizeProvider,
      Provider<CommonSharedPreference> commonSharedPreferenceProvider,
      Provider<PlatformManager> platformManagerProvider) {
    // Wraps the given providers without resolving them; no dependency is created until get is
    // called.
    return new ExceptionHandler_Factory(localizeProvider, commonSharedPreferenceProvider, platformManagerProvider);
  }

  /**
   * Lets callers build a handler directly from dependencies they have already resolved, bypassing
   * the providers.
   */
  public static ExceptionHandler newInstance(Localize localize,
      CommonSharedPreference commonSharedPreference, PlatformManager platformManager) {
    return new ExceptionHandler(localize, commonSharedPreference, platformManager);
  }
}

package com.elroren.di;

import com.elroren.common.utils.CommonSharedPreference;
import com.elroren.common.utils.Localize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a Localize for dependency injection. get pulls a CommonSharedPreference from the held
 * provider and passes it to provideLocalize, which delegates to the AppModule singleton. The order
 * matters: the preference must be obtainable before a Localize can be built.
 */
public final class AppModule_ProvideLocalizeFactory implements Factory<Localize> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public AppModule_ProvideLocalizeFactory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public Localize get() {
    return provideLocalize(commonSharedPreferenceProvider.get());
  }

  public static AppModule_ProvideLocalizeFactory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new AppModule_ProvideLocalizeFactory(commonSharedPreferenceProvider);
  }

  public static Localize provideLocalize(CommonSharedPreference commonSharedPreference) {
    // Throws a NullPointerException if the module returns null, so callers of this method never
    // receive null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalize(commonSharedPreference));
  }
}

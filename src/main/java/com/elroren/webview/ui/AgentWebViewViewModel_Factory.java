/*
 * Builds AgentWebViewViewModel instances for the dependency graph. create wraps a provider of
 * CommonSharedPreference, and get asks that provider for a value on each call and hands it to
 * newInstance, which calls the view model constructor.
 */
package com.elroren.webview.ui;

import com.elroren.common.utils.CommonSharedPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentWebViewViewModel_Factory implements Factory<AgentWebViewViewModel> {
  private final Provider<CommonSharedPreference> commonSharedPreferenceProvider;

  public AgentWebViewViewModel_Factory(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    this.commonSharedPreferenceProvider = commonSharedPreferenceProvider;
  }

  @Override
  public AgentWebViewViewModel get() {
    return newInstance(commonSharedPreferenceProvider.get());
  }

  public static AgentWebViewViewModel_Factory create(
      Provider<CommonSharedPreference> commonSharedPreferenceProvider) {
    return new AgentWebViewViewModel_Factory(commonSharedPreferenceProvider);
  }

  /**
   * Builds the view model directly from a preference object already at hand, with no provider
   * involved.
   */
  public static AgentWebViewViewModel newInstance(
      CommonSharedPreference commonSharedPreference) {
    return new AgentWebViewViewModel(commonSharedPreference);
  }
}

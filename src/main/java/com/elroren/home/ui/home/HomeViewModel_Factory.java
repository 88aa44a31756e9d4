/*
 * Builds HomeViewModel instances for Dagger. The factory stores a Provider of Localize. Each get()
 * call resolves that provider and passes the result to newInstance, which calls the HomeViewModel
 * constructor. The static create method is an alternative to the constructor.
 */
package com.elroren.home.ui.home;

import com.elroren.common.utils.Localize;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Localize> localizeProvider;

  public HomeViewModel_Factory(Provider<Localize> localizeProvider) {
    this.localizeProvider = localizeProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(localizeProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Localize> localizeProvider) {
    return new HomeViewModel_Factory(localizeProvider);
  }

  public static HomeViewModel newInstance(Localize localize) {
    return new HomeViewModel(localize);
  }
}

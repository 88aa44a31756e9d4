/*
 * Supplies AuthenticationViewModel objects to Dagger: get() builds a fresh view model through
 * newInstance(), which needs no dependencies, while create() returns one shared factory.
 */
package com.elroren.auth;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationViewModel_Factory implements Factory<AuthenticationViewModel> {
  @Override
  public AuthenticationViewModel get() {
    return newInstance();
  }

  public static AuthenticationViewModel_Factory create() {
    // The holder class is initialized on first access, so the shared factory is made lazily and
    // only once.
    return InstanceHolder.INSTANCE;
  }

  public static AuthenticationViewModel newInstance() {
    return new AuthenticationViewModel();
  }

  private static final class InstanceHolder {
    private static final AuthenticationViewModel_Factory INSTANCE = new AuthenticationViewModel_Factory();
  }
}

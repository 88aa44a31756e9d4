/*
 * Declares the entry point through which a RegisterMainFragment instance receives its injected
 * dependencies.
 */
package com.elroren.auth.register.main;

public interface RegisterMainFragment_GeneratedInjector {
  void injectRegisterMainFragment(RegisterMainFragment registerMainFragment);
}

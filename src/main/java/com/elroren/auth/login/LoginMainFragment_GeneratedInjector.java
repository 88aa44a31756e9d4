/*
 * Declares the single method a component implements to inject a LoginMainFragment.
 */
package com.elroren.auth.login;

public interface LoginMainFragment_GeneratedInjector {
  void injectLoginMainFragment(LoginMainFragment loginMainFragment);
}

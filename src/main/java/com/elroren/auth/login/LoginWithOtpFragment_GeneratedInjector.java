/*
 * Declares the single method a component implements to inject a LoginWithOtpFragment.
 */
package com.elroren.auth.login;

public interface LoginWithOtpFragment_GeneratedInjector {
  void injectLoginWithOtpFragment(LoginWithOtpFragment loginWithOtpFragment);
}

/*
 * Declares one injection entry point that takes a VerifyOTPFragment, so an implementing component
 * can supply that fragment's dependencies.
 */
package com.elroren.auth.otp;

public interface VerifyOTPFragment_GeneratedInjector {
  void injectVerifyOTPFragment(VerifyOTPFragment verifyOTPFragment);
}

/*
 * Declares one injection entry point that takes an OnboardingFragment, so an implementing
 * component can supply that fragment's dependencies.
 */
package com.elroren.auth.onboarding;

public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}

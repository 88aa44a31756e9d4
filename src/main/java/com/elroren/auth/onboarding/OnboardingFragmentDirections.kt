/*
 * Builds the onboarding screen's two outgoing navigation actions, each an ActionOnlyNavDirections
 * carrying only an action id and no arguments.
 */
package com.elroren.auth.onboarding

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elroren.auth.R

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class OnboardingFragmentDirections private constructor() {
  companion object {
    fun actionOnboardingFragmentToGuestLoginMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_guestLoginMainFragment)

    fun actionOnboardingFragmentToRegisterMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardingFragment_to_registerMainFragment)
  }
}

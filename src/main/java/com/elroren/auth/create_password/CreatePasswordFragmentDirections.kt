/*
 * Builds the two navigation actions that lead out of the create-password screen; neither action
 * carries arguments.
 */
package com.elroren.auth.create_password

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elroren.auth.R

/**
 * The constructor is private, so callers use only the companion functions.
 */
class CreatePasswordFragmentDirections private constructor() {
    companion object {
        fun actionCreatePasswordFragmentToLoginMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_createPasswordFragment_to_loginMainFragment)

        fun actionCreatePasswordFragmentToFingerPrintFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_createPasswordFragment_to_fingerPrintFragment)
    }
}

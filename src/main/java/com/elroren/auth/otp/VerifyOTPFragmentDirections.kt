/*
 * Builds NavDirections for the two actions leaving the OTP verification screen, and callers use
 * the companion factories because the constructor is private. The fingerprint action carries no
 * arguments, while the create-password action carries mode and type as strings.
 */
package com.elroren.auth.otp

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.elroren.auth.R

class VerifyOTPFragmentDirections private constructor() {
    private data class ActionVerifyOtpFragmentToCreatePasswordFragment(
        val mode: String,
        val type: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_verifyOtpFragment_to_createPasswordFragment

        /**
         * A new Bundle is built on each read, and the destination must read the values under the
         * same "mode" and "type" keys.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("mode", this.mode)
                result.putString("type", this.type)
                return result
            }
    }

    companion object {
        fun actionVerifyOtpFragmentToFingerPrintFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_verifyOtpFragment_to_fingerPrintFragment)

        fun actionVerifyOtpFragmentToCreatePasswordFragment(mode: String, type: String):
                NavDirections = ActionVerifyOtpFragmentToCreatePasswordFragment(mode, type)
    }
}

/*
 * Wraps the AndroidX biometric APIs. It checks whether a strong biometric authenticator can be
 * used, and it shows a BiometricPrompt whose outcome is passed on to a BiometricListener. Both
 * promptBiometric overloads build the same callback, which sorts errors into lockout, no
 * enrollment and generic error. Each overload then attaches the prompt to an activity or a
 * fragment and starts it at once. The prompt methods do not call isBiometricAvailable themselves,
 * so a caller that skips that check learns of missing hardware or enrollment only through the
 * error callback.
 */
package com.elroren.common.utils

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BiometricUtility constructor(
    private val biometricManager: BiometricManager,
) {
    /**
     * Returns true only for BIOMETRIC_SUCCESS; any other status, such as no hardware or nothing
     * enrolled, yields false. Only BIOMETRIC_STRONG is checked, which matches the authenticator
     * the prompts request.
     */
    fun isBiometricAvailable(): Boolean {
        val canAuthenticate =
            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun promptBiometric(
        activity: FragmentActivity,
        listener: BiometricListener,
    ) {
        // A main-thread executor, so every listener call arrives on the UI thread.
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                // Temporary and permanent lockout both go to onAuthenticationLimit, and no
                // enrolled biometrics goes to onAuthenticationNoEnrolled. Every other code,
                // including the user pressing the negative button or cancelling, reaches
                // onAuthenticationError.
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        listener.onAuthenticationLimit()
                    }
                    BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                        listener.onAuthenticationNoEnrolled()
                    }
                    else -> {
                        listener.onAuthenticationError()
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                listener.onAuthenticationSuccess()
            }

            // Fires for a rejected scan while the prompt stays open, so onAuthenticationError can
            // be called several times in one session before a success or a terminal error ends it.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                listener.onAuthenticationError()
            }
        }

        val biometricPrompt = BiometricPrompt(activity, executor, callback)
        // A negative button text is required because device credential is not among the allowed
        // authenticators; build throws without it.
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Biometrics")
            .setSubtitle("Please scan your fingerprint")
            .setNegativeButtonText("Cancel")
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Same flow as the activity overload, but hosted in a fragment and with caller-supplied texts;
     * each null text falls back to the default the activity overload uses.
     */
    fun promptBiometric(
        fragment: Fragment,
        title: String?,
        message: String?,
        buttonText: String?,
        listener: BiometricListener,
    ) {
        // requireContext throws if the fragment is not attached, so this must be called while the
        // fragment is added.
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(
                errorCode: Int,
                errString: CharSequence
            ) {
                super.onAuthenticationError(errorCode, errString)
                when (errorCode) {
                    BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                        listener.onAuthenticationLimit()
                    }
                    BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                        listener.onAuthenticationNoEnrolled()
                    }
                    else -> {
                        listener.onAuthenticationError()
                    }
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                listener.onAuthenticationSuccess()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                listener.onAuthenticationError()
            }
        }

        val biometricPrompt = BiometricPrompt(fragment, executor, callback)
        // Only null selects a default text. An empty buttonText is passed through, and the builder
        // throws on an empty negative text.
        val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title ?: "Biometrics")
            .setSubtitle(message ?: "Please scan your fingerprint")
            .setNegativeButtonText(buttonText ?: "Cancel")
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Implemented by callers of promptBiometric; which method fires depends on the error mapping
     * in the callback above.
     */
    interface BiometricListener {
        fun onAuthenticationSuccess()
        fun onAuthenticationNoEnrolled()
        fun onAuthenticationError()
        fun onAuthenticationLimit()
    }
}

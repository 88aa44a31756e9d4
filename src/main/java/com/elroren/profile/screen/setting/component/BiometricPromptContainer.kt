/*
 * Shows a strong-biometric system prompt while show is true and sends the outcome to optional
 * callbacks: success passes the AuthenticationResult, errors fall into three BiometricError cases,
 * and a rejected scan calls onCancel. Only the executor is remembered, so the callback and prompt
 * are rebuilt on each recomposition.
 */
package com.elroren.profile.screen.setting.component

import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.elroren.common.extension.findActivity

@Composable
fun BiometricPromptContainer(
    show: Boolean = false,
    title: String? = null,
    description: String? = null,
    negativeButtonText: String? = null,
    onResult: ((BiometricPrompt.AuthenticationResult) -> Unit)? = null,
    onError: ((BiometricError) -> Unit)? = null,
    onCancel: (() -> Unit)? = null
)
{
    val context = LocalContext.current
    // If no activity is found, nothing is composed and no prompt can appear.
    val activity = context.findActivity() ?: return

    val executor = remember {
        ContextCompat.getMainExecutor(activity)
    }

    val authCallback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            when (errorCode) {
                BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                    onError?.invoke(BiometricError.NoBiometrics)
                }
                BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                    onError?.invoke(BiometricError.Lockout)
                }
                else -> {
                    onError?.invoke(BiometricError.Generic)
                }
            }
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            onResult?.invoke(result)
        }

        // This runs for each unrecognised scan while the prompt stays open, so onCancel may fire
        // several times.
        override fun onAuthenticationFailed() {
            onCancel?.invoke()
        }
    }

    val biometricPrompt = BiometricPrompt(
        activity,
        executor,
        authCallback
    )

    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title ?: "Biometrics")
        .setSubtitle(description ?: "Please scan your fingerprint")
        .setNegativeButtonText(negativeButtonText ?: "Cancel")
        .setAllowedAuthenticators(BIOMETRIC_STRONG)
        .build()

    if (show) {
        // The effect is keyed on Unit, so it runs once while show stays true; turning show off and
        // on again leaves and re-enters composition and starts a new prompt.
        LaunchedEffect(Unit) {
            biometricPrompt.authenticate(promptInfo)
        }
    }
}

/*
 * Shows the system biometric prompt, limited to strong biometrics, when the caller asks for it,
 * and passes each callback outcome to the caller's optional listeners. Prompt errors are sorted
 * into the three ErrorBiometricState values. BiometricHandleErrorDialog renders those same values
 * as localized bottom-sheet dialogs, and each dialog reports back through onDialogDismiss. Opening
 * the system security settings screen is the one way the dialogs lead out of the app.
 */
package com.elroren.profile.screen.setting

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.Localize
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog

@Composable
fun BiometricPromptContainer(
    shouldAuthenticate: Boolean,
    title: String? = null,
    subtitle: String? = null,
    negativeButtonText: String? = null,
    finishAuthenticationListener: ((BiometricPrompt.AuthenticationResult) -> Unit)? = null,
    errorAuthenticationListener: ((ErrorBiometricState) -> Unit)? = null,
    authenticationFailed: (() -> Unit)? = null,
) {
    // When the context chain yields no Activity, nothing is shown and no listener is ever called.
    val activity = LocalContext.current.findActivity() ?: return
    // The main executor is remembered so every authentication callback is delivered on the main
    // thread.
    val executor = remember { ContextCompat.getMainExecutor(activity) }
    // A new prompt and callback are built on every recomposition, but only the instance captured
    // when the effect below launches is used to authenticate.
    val biometricPrompt =
        BiometricPrompt(activity, executor, object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Temporary and permanent lockout both map to OnErrorAuthLimit, and no
                    // enrolled biometrics maps to OnErrorAuthNotAllow. Every other code, including
                    // the user pressing the negative button or cancelling, becomes OnUnknown.
                    when (errorCode) {
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT, BiometricPrompt.ERROR_LOCKOUT -> {
                            errorAuthenticationListener?.invoke(ErrorBiometricState.OnErrorAuthLimit)
                        }
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                            errorAuthenticationListener?.invoke(
                                ErrorBiometricState.OnErrorAuthNotAllow
                            )
                        }
                        else -> {
                            errorAuthenticationListener?.invoke(ErrorBiometricState.OnUnknown)
                        }
                    }
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    finishAuthenticationListener?.invoke(result)
                }

                // This fires for each rejected scan while the prompt stays open, so it can run
                // several times before success or an error.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    authenticationFailed?.invoke()
                }
            })

    // Null texts fall back to fixed English defaults. The "Cancel" fallback matters because
    // build() rejects a missing negative button text when only BIOMETRIC_STRONG is allowed.
    val promptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setAllowedAuthenticators(
                BIOMETRIC_STRONG
            )
            .setTitle(title ?: "Biometrics")
            .setSubtitle(subtitle ?: "Please scan your fingerprint")
            .setNegativeButtonText(negativeButtonText ?: "Cancel")
            .build()

    // The effect is keyed on Unit, so it launches once each time shouldAuthenticate turns true.
    // Staying true never shows the prompt again; the caller must set it to false and back to true
    // to retry.
    if (shouldAuthenticate) {
        LaunchedEffect(Unit) {
            biometricPrompt.authenticate(promptInfo)
        }
    }
}

/**
 * Maps an error state to a dialog. A null state renders nothing, and every dialog path ends by
 * passing the state back through onDialogDismiss.
 */
@Composable
fun BiometricHandleErrorDialog(
    state: ErrorBiometricState?,
    localize: Localize,
    onDialogDismiss: ((ErrorBiometricState) -> Unit)? = null
) {
    val context = LocalContext.current
    // The activity may be null, in which case the settings button only dismisses.
    val activity = context.findActivity()

    when (state) {
        // With no biometrics enrolled, the positive button opens the security settings and then
        // reports dismissal.
        ErrorBiometricState.OnErrorAuthNotAllow -> {
            ShowBottomSheetAlertDialog(
                title = localize.byKey("dialog_finger_print_title"),
                description = localize.byKey("dialog_finger_print_description"),
                positiveButton = localize.byKey("button_setting"),
                negativeButton = localize.byKey("button_cancel"),
                onPositiveClick = {
                    goToSecuritySetting(activity)
                    onDialogDismiss?.invoke(state)
                },
                onDismiss = remember(state, onDialogDismiss) {
                    {
                        onDialogDismiss?.invoke(state)
                    }
                },
                isClosable = true
            )
        }

        // A lockout shows a single button that only dismisses, because the prompt cannot be
        // retried from here.
        ErrorBiometricState.OnErrorAuthLimit -> {
            ShowBottomSheetAlertDialog(
                title = localize.byKey("login_finger_dialog_title"),
                description = localize.byKey("dialog_finger_fail_try_again"),
                positiveButton = localize.byKey("button_cancel"),
                negativeButton = null,
                onPositiveClick = remember(state, onDialogDismiss) {
                    {
                        onDialogDismiss?.invoke(state)
                    }
                },
                onDismiss = remember(state, onDialogDismiss) {
                    {
                        onDialogDismiss?.invoke(state)
                    }
                },
                isClosable = true
            )
        }

        // No dialog is shown; the callback runs during composition and fires again on every
        // recomposition while the state stays OnUnknown.
        ErrorBiometricState.OnUnknown -> {
            onDialogDismiss?.invoke(state)
        }

        null -> {}
    }
}

/**
 * A null activity makes this a no-op.
 */
private fun goToSecuritySetting(activity: Activity?) {
    val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
    activity?.startActivity(intent)
}

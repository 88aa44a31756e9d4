/*
 * Shows an error UI for an optional exception. UnknownHostException gets a network alert with
 * retry, AuthenticatorException gets a blocking "logged in elsewhere" sheet, and any other
 * exception gets a default bottom-sheet alert. The two special cases are driven by remembered
 * boolean flags, so their dialogs stay up across recompositions. Confirming the auth sheet first
 * clears the local session in a background coroutine and then calls the caller's dismiss callback.
 */
package com.elroren.shared.component.view

import android.accounts.AuthenticatorException
import android.content.Context
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.NotificationManagerCompat
import com.elroren.common.extension.getActivity
import com.elroren.common.notification.TokenPlatformManagerImpl
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.shared.component.dialog.SwdAlertDialog
import com.google.firebase.auth.FirebaseAuth
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import java.net.UnknownHostException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun SwdErrorHandle(
    context: Context,
    e: Exception?,
    localize: Localize,
    onClickRetryNetwork: () -> Unit,
    onDismiss: () -> Unit
) {
    // A null exception renders nothing, and the flags below are created only while an exception is
    // present.
    e?.let {
        val showAuthError = remember { mutableStateOf(false) }
        val showNetWorkError = remember { mutableStateOf(false) }
        // These two exception types show their own dialog. Any other exception shows the default dialog.
        when (e) {
            is AuthenticatorException -> {
                // Set during composition. The flag stays true until the auth dialog's dismiss
                // callback resets it.
                showAuthError.value = true
            }

            is UnknownHostException -> {
                // No Network
                showNetWorkError.value = true
            }

            else -> ShowDefaultDialogError(localize, onDismiss)
        }
        // The retry callback runs before onDismiss, so the caller can start a new request before
        // it clears its error.
        if (showNetWorkError.value) {
            SwdNetWorkAlert(onClick = {
                onClickRetryNetwork()
                onDismiss()
            })
        }
        if (showAuthError.value) {
            // The order is to hide the sheet, start the session wipe, and then let the caller drop
            // the exception.
            ShowAuthDialogError(localize, onDismissRequest = {
                showAuthError.value = false
                clearSession(context)
                onDismiss()
            })
        }
    }
}

/**
 * Shows a single-button bottom sheet with the default error texts. It can be closed by the button
 * or through the dialog's own dismiss request.
 */
@Composable
fun ShowDefaultDialogError(localize: Localize, onDismiss: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties()
    ) {
        SwdAlertDialog(
            title = localize.byKey("error_dialog_default_title"),
            description = localize.byKey("error_dialog_default_description"),
            positiveButton = localize.byKey("button_ok"),
            negativeButton = null,
            onPositiveClick = {
                coroutineScope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    // The completion handler also runs if the hide coroutine is cancelled.
                    // onDismiss is called only when the sheet state reports it is no longer
                    // visible.
                    if (!sheetState.isVisible) {
                        onDismiss()
                    }
                }
            }
        )
    }
}

@Composable
private fun ShowAuthDialogError(localize: Localize, onDismissRequest: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    val coroutineScope = rememberCoroutineScope()
    // Back press, outside taps and dragging are all turned off, so the OK button is the only way
    // out of this sheet.
    BottomSheetDialog(
        onDismissRequest = { onDismissRequest() },
        properties = BottomSheetDialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false, behaviorProperties = BottomSheetBehaviorProperties(
                isDraggable = false
            )
        )
    ) {
        SwdAlertDialog(
            title = localize.byKey("account_another_logged_title"),
            description = localize.byKey("account_another_logged_description"),
            positiveButton = localize.byKey("button_ok"),
            negativeButton = null,
            onPositiveClick = {
                coroutineScope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        onDismissRequest()
                    }
                }
            }
        )
    }
}


/**
 * Runs in GlobalScope, so the wipe keeps running after the dialog leaves the composition. It
 * deletes the token, clears notifications and preferences, and signs out of Firebase before
 * restarting.
 */
private fun clearSession(context: Context) = GlobalScope.launch {
    TokenPlatformManagerImpl(context).deleteToken()
    NotificationManagerCompat.from(context).cancelAll()
    CommonSharedPreference(context).clearPreferences()
    FirebaseAuth.getInstance().signOut()
    context.getActivity()?.apply {
        val intent = packageManager?.getLaunchIntentForPackage(packageName)
        // Finishing every activity in the task before starting the launch intent restarts the app
        // at its entry screen.
        finishAffinity()
        startActivity(intent)
    }
}

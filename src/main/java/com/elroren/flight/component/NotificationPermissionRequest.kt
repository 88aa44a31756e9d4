/*
 * Works out whether notifications may be posted and reports the outcome through one of three
 * callbacks. A remembered state starts at UNKNOWN; a one-shot effect checks the current grant and,
 * on Android 13 and above, launches the system permission dialog, whose result sets the final
 * state. The state is then read during composition to choose the callback.
 */
package com.elroren.flight.component

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun FlightDetailPermissionRequest(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onPermissionSetting: () -> Unit
) {
    val context = LocalContext.current
    // Without an activity the function returns before any state, launcher or effect is set up, so
    // none of the callbacks runs.
    val activity = context.findActivity() ?: return

    val isXXX = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    val permissionState = remember { mutableStateOf(PermissionState.UNKNOWN) }

    val permissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { permission ->
                when {
                    permission -> {
                        permissionState.value = PermissionState.GRANTED
                    }

                    // After a refusal, a false rationale flag means the system will not show the
                    // dialog again, so the state moves to SETTING; true means the user can still
                    // be asked, giving DENIED.
                    !shouldShowRequestPermissionRationale(
                        activity,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) -> {
                        permissionState.value = PermissionState.SETTING
                    }

                    else -> {
                        permissionState.value = PermissionState.DENIED
                    }
                }
            }
        )

    // isXXX cannot change while the process runs, so this effect runs once each time the function
    // enters composition.
    LaunchedEffect(isXXX) {
        if (isXXX) {
            // Android 13 and above
            when {
                context.isNotifyPermissionGranted() -> {
                    // Permission granted
                    permissionState.value = PermissionState.GRANTED
                }

                else -> {
                    // Request notification permission
                    permissionState.value = PermissionState.REQUESTING
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        } else {
            // Android 12 and below
            when {
                context.isNotifyPermissionGranted() -> {
                    permissionState.value = PermissionState.GRANTED
                }

                // Below Android 13 no dialog is launched for this permission; a shown rationale
                // leads to SETTING and every other case counts as granted.
                shouldShowRequestPermissionRationale(
                    activity,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    permissionState.value = PermissionState.SETTING
                }

                else -> {
                    permissionState.value = PermissionState.GRANTED
                }
            }
        }
    }

    // The callbacks are called from the composition body, so each recomposition while in a final
    // state calls the matching callback again.
    when (permissionState.value) {
        PermissionState.UNKNOWN -> {
            // loading permission state
        }

        PermissionState.REQUESTING -> {
            // Requesting permission
        }

        PermissionState.GRANTED -> {
            onPermissionGranted()
        }

        PermissionState.DENIED -> {
            onPermissionDenied()
        }

        PermissionState.SETTING -> {
            onPermissionSetting()
        }
    }
}

/*
 * Decides whether notifications may be posted and reports the outcome through one of three
 * callbacks, chosen by a remembered state. On Android 13 and above, it asks the system for
 * POST_NOTIFICATIONS when it is not already granted, and the launcher result sets the state. On
 * older versions, the grant and rationale checks set the state directly. The composable body then
 * dispatches on that state on every composition.
 */
package com.elroren.profile.screen.setting_notification.component

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.elroren.common.extension.findActivity
import util.isGranted
import util.shouldShowRationale

@Composable
fun NotificationPermissionRequest(
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onPermissionSetting: () -> Unit,
) {
    val context = LocalContext.current
    // Without an Activity the composable returns early, and no callback ever fires.
    val activity = context.findActivity()
        ?: return

    val sdkVersion = Build.VERSION.SDK_INT
    val isSDK33UP = sdkVersion >= Build.VERSION_CODES.TIRAMISU

    val permissionRequestState = remember { mutableStateOf(
        PermissionState.UNKNOWN,
    ) }

    // Keyed on activity so the rationale check uses the current Activity; a refused request
    // becomes DENIED when shouldShowRationale returns true, otherwise SETTING.
    val handlePermissionResult = remember(activity) {
        { granted: Boolean ->
            permissionRequestState.value = when {
                granted -> PermissionState.GRANTED
                activity.shouldShowRationale("android.permission.POST_NOTIFICATIONS") -> PermissionState.DENIED
                else -> PermissionState.SETTING
            }
        }
    }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        handlePermissionResult,
    )
    // The key cannot change within a process, so this runs once each time the composable enters
    // composition; below Android 13 the state is SETTING only when not granted and
    // shouldShowRationale returns true, otherwise GRANTED.
    LaunchedEffect(isSDK33UP) {
        if (isSDK33UP) {
            if (context.isGranted()) {
                permissionRequestState.value = PermissionState.GRANTED
            } else {
                permissionRequestState.value = PermissionState.REQUESTING
                launcher.launch("android.permission.POST_NOTIFICATIONS")
            }
        } else {
            val shouldShowSetting = !context.isGranted() && activity.shouldShowRationale(
                "android.permission.POST_NOTIFICATIONS",
            )
            if (shouldShowSetting) {
                permissionRequestState.value = PermissionState.SETTING
            } else {
                permissionRequestState.value = PermissionState.GRANTED

            }
        }
    }
    // Callbacks run during composition, so one fires again on each recomposition while the state
    // stays the same; UNKNOWN and REQUESTING fire none.
    when (permissionRequestState.value) {
        PermissionState.UNKNOWN -> {}
        PermissionState.GRANTED -> {
            onPermissionGranted()
        }

        PermissionState.REQUESTING -> {}
        PermissionState.DENIED -> {
            onPermissionDenied()
        }

        PermissionState.SETTING -> {
            onPermissionSetting()
        }
    }
}

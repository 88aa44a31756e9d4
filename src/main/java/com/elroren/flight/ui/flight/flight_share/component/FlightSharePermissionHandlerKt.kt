/*
 * Handles storage read and write permissions when first composed and reports the outcome through
 * onPermissionsResult. A due rationale sends control to onPermissionsSetting. Otherwise, on API 29
 * and lower, the launcher requests only the missing permissions, while newer versions report every
 * permission as granted without asking.
 */
package com.elroren.flight.ui.flight.flight_share.component

import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@Composable
fun FlightSharePermissionHandler(
    onPermissionsResult: (Map<String, Boolean>) -> Unit,
    onPermissionsSetting: () -> Unit
) {
    val permissions = listOf(
        android.Manifest.permission.READ_EXTERNAL_STORAGE,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    val context = LocalContext.current
    val permissionState = rememberMultiplePermissionsState(permissions)

    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = onPermissionsResult
    )

    // Keyed on permissionState, so this runs on first composition and again only when that state
    // object changes.
    LaunchedEffect(permissionState) {
        // In this branch only onPermissionsSetting is called, and onPermissionsResult is not.
        if (!permissionState.allPermissionsGranted && permissionState.shouldShowRationale) {
            onPermissionsSetting()
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            val notGrantedPermissions = permissions.filter {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
            if (notGrantedPermissions.isNotEmpty()) {
                permissionLauncher.launch(notGrantedPermissions.toTypedArray())
            } else {
                // Nothing is missing, so both permissions are reported as true without showing a
                // dialog.
                onPermissionsResult(permissions.associateWith { true })
            }
        } else {
            onPermissionsResult(permissions.associateWith { true })
        }
    }
}

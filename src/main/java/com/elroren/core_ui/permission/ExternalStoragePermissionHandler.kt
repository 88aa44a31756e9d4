/*
 * Composable that, in an effect keyed on a permission state, does one of three things: sends the
 * user to settings, requests the storage read and write permissions, or reports them as granted.
 * Results reach the caller through onPermissionsResult as a permission-to-granted map, either from
 * the system request launcher or built directly.
 */
package com.elroren.core_ui.permission

import android.Manifest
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
fun ExternalStoragePermissionHandler(
    onPermissionsResult: (Map<String, Boolean>) -> Unit,
    onPermissionsSetting: () -> Unit,
) {

    val permissions = listOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val context = LocalContext.current

    val permissionState = rememberMultiplePermissionsState(permissions)
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = {
            onPermissionsResult(it)
        }
    )

    LaunchedEffect(permissionState) {
        // When some permission is missing and a rationale should be shown, the caller's settings
        // callback runs and no request is launched.
        if (!permissionState.allPermissionsGranted && permissionState.shouldShowRationale) {
            onPermissionsSetting()
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                // Grants are checked only on API 29 and lower; just the denied ones are requested,
                // so the result map lists those alone.
                val permissionsDenied = permissions.filter {
                    ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
                }
                if (permissionsDenied.isNotEmpty()) {
                    launcher.launch(permissionsDenied.toTypedArray())
                } else {
                    onPermissionsResult(permissions.associateWith { true })
                }
            } else {
                // Above API 29 nothing is requested, and both permissions are reported as true.
                onPermissionsResult(permissions.associateWith { true })
            }
        }
    }
}

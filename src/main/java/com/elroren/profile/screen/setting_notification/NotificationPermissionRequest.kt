/*
 * Asks for the notification permission from Compose and reports the outcome through one of three
 * callbacks; a helper opens the app's system details screen. A LaunchedEffect checks the
 * permission and, on API 33 and up, launches the system request; the launcher result or pre-33
 * branch writes remembered state, which the when block turns into a callback call.
 */
package com.elroren.profile.screen.setting_notification

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import com.elroren.common.extension.checkPermissionDeniedPermanently
import com.elroren.common.extension.findActivity
import com.elroren.common.extension.isPermissionGranted

@Composable
fun NotificationPermissionRequest(
  onPermissionGranted: () -> Unit,
  onPermissionDenied: () -> Unit,
  onPermissionSetting: () -> Unit
) {
  val context = LocalContext.current
  // Without an Activity nothing is composed, so no callback fires.
  val activity = context.findActivity() ?: return
  val isTiramisuOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
  // UNKNOWN and REQUESTING fall to the else branch and call nothing.
  val notificationPermissionState = remember { mutableStateOf(PermissionState.UNKNOWN) }
  val requestNotificationPermissionLauncher = rememberLauncherForActivityResult(
    contract = ActivityResultContracts.RequestPermission()
  ) { granted ->
    if (granted) {
      notificationPermissionState.value = PermissionState.GRANTED
    } else {
      // A refusal routes to settings when checkPermissionDeniedPermanently returns true, otherwise
      // to the plain denial callback.
      if (activity.checkPermissionDeniedPermanently(Manifest.permission.POST_NOTIFICATIONS)) {
        notificationPermissionState.value = PermissionState.SETTING
      } else {
        notificationPermissionState.value = PermissionState.DENIED
      }
    }
  }
  // Keyed on a value fixed for the process, so it runs once per entry into composition.
  LaunchedEffect(isTiramisuOrAbove) {
    if (isTiramisuOrAbove) {
      if (context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
        notificationPermissionState.value = PermissionState.GRANTED
      } else {
        notificationPermissionState.value = PermissionState.REQUESTING
        requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
      }
    } else {
      // Below API 33 notifications count as granted unless permanently denied
      if (context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
        notificationPermissionState.value = PermissionState.GRANTED
      } else {
        if (activity.checkPermissionDeniedPermanently(Manifest.permission.POST_NOTIFICATIONS)) {
          notificationPermissionState.value = PermissionState.SETTING
        } else {
          // Not granted and not permanently denied still counts as granted here.
          notificationPermissionState.value = PermissionState.GRANTED
        }
      }
    }
  }

  // Read during composition, so a callback runs again on each recomposition while the state holds.
  when (notificationPermissionState.value) {
    PermissionState.GRANTED -> {
      onPermissionGranted()
    }

    PermissionState.DENIED -> {
      onPermissionDenied()
    }

    PermissionState.SETTING -> {
      onPermissionSetting()
    }

    else -> Unit
  }
}

fun goToSetting(context: Context) {
  val activity = context.findActivity() ?: return
  val intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
  // The package-scheme URI makes the details screen open for this app.
  val uri = Uri.fromParts("package", activity.packageName, null)
  intent.data = uri
  activity.startActivity(intent)
}

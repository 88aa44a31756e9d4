/*
 * Renders the notification settings page: an action bar with a back button and two switch rows
 * whose checked values come from the view model's LiveData. Turning a switch off calls the model's
 * update directly. Turning it on only records which switch was pressed in switchState, and a
 * permission request then runs the update or offers a dialog that leads to system settings. On
 * every resume the screen re-checks POST_NOTIFICATIONS: if it is granted, the user's settings are
 * loaded unless model.isInit is set; if not, a second permission check starts. Dialogs write model
 * flows back to false or null to close themselves.
 */
package com.elroren.profile.screen.setting_notification

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.extension.isPermissionGranted
import com.elroren.profile.screen.setting_notification.NotificationSettingViewModel.SwitchState
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.theme.AppColor

@Composable
fun NotificationSettingScreen(
    model: NotificationSettingViewModel = hiltViewModel(),
    navController: NavController
) {
    val context = LocalContext.current

    // Shows the sheet that leads to system settings. Either permission request's
    // onPermissionSetting sets it; Cancel clears it, and so does a resume once the permission is
    // granted.
    var isShowBottomSheetGotoSetting by remember { mutableStateOf(false) }
    // Set on resume when the permission is missing. It keeps the second
    // NotificationPermissionRequest composed until that request reports an outcome, and every
    // outcome resets it to false.
    var isNotifyPermissionCheck by remember { mutableStateOf(false) }

    // onDismissError sets newErrorState to null so the same error is not shown again on the next
    // recomposition.
    SwdAppTheme(
        false,
        localize = model.localize,
        backgroundColor = AppColor.white,
        loading = model.loadingState.collectAsState().value,
        error = model.newErrorState.collectAsState().value,
        onDismissError = { model.newErrorState.value = null },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // UI
            Column {
                SwdActionBar(
                    modifier = Modifier,
                    startIcon = R.drawable.ic_back,
                    title = model.localize.byKey("noti_setting_label")
                ) {
                    // popBackStack returns false when there is nothing to pop, so the host
                    // activity is finished instead; findActivity may yield null, in which case
                    // nothing happens.
                    if (!navController.popBackStack()) {
                        context.findActivity()?.finish()
                    }
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    NotificationSettingItem(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        title = model.localize.byKey("flight_reminder"),
                        subTitle = model.localize.byKey("flight_remind_message"),
                        contentSwitchText = model.localize.byKey("push_noti"),
                        checked = model.switchFlightReminder.observeAsState(false).value,
                        isEnable = true
                    ) { status ->
                        if (status) {
                            // Turning the switch on does not update yet. It stores which switch
                            // asked, so the permission request below can call the matching update
                            // after the permission is granted. checked stays bound to
                            // switchFlightReminder, so the row shows the model's value and not the
                            // tap.
                            model.switchState.value = SwitchState.FlightReminder
                        } else {
                            // Turning the switch off needs no permission, so the change goes
                            // straight to the model.
                            model.updateFlightReminder(false)
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    NotificationSettingItem(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        title = model.localize.byKey("flight_status_update"),
                        subTitle = model.localize.byKey("flight_status_message"),
                        contentSwitchText = model.localize.byKey("push_noti"),
                        checked = model.switchFlightStatus.observeAsState(false).value,
                        isEnable = true
                    ) { status ->
                        if (status) {
                            // Same deferral as the reminder row, but tagged FlightStatus, so a
                            // grant leads to updateFlightStatus(true).
                            model.switchState.value = SwitchState.FlightStatus
                        } else {
                            model.updateFlightStatus(false)
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                }

            }

            // errorApi is a writable flow; both OK and dismiss set it back to false, which removes
            // the sheet.
            val isErrorApi = model.errorApi.collectAsState()
            if (isErrorApi.value) {
                ShowBottomSheetAlertDialog(
                    title = model.localize.byKey("error_dialog_default_title"),
                    description = model.localize.byKey("error_dialog_default_description"),
                    positiveButton = model.localize.byKey("button_ok"),
                    negativeButton = null,
                    isClosable = true,
                    onPositiveClick = {
                        model.errorApi.value = false
                    },
                    onDismiss = {
                        model.errorApi.value = false
                    }
                )
            }

            val isConfirm = model.switchState.collectAsState()

            // The request stays composed while switchState is non-null. A denial does nothing, so
            // switchState stays set until Cancel on the settings sheet clears it.
            if (isConfirm.value != null) {
                NotificationPermissionRequest(
                    onPermissionGranted = {
                        when (model.switchState.value) {
                            // The grant callback reads switchState at call time. Example: the user
                            // turns on flight status, switchState becomes FlightStatus, the
                            // request is composed, and a grant runs updateFlightStatus(true).
                            SwitchState.FlightReminder -> {
                                model.updateFlightReminder(true)
                            }

                            SwitchState.FlightStatus -> {
                                model.updateFlightStatus(true)
                            }

                            else -> {
                                // do nothing
                            }
                        }
                    },
                    onPermissionDenied = {
                    },
                    onPermissionSetting = {
                        isShowBottomSheetGotoSetting = true
                    }
                )
            }

            if (isShowBottomSheetGotoSetting) {
                // The positive button opens system settings and leaves this sheet open; the resume
                // handler hides it once the permission is granted. The negative button also clears
                // switchState, which drops any pending switch request.
                ShowBottomSheetAlertDialog(
                    title = model.localize.byKey("dialog_enable_noti_title"),
                    description = model.localize.byKey("dialog_enable_noti_description"),
                    positiveButton = model.localize.byKey("button_setting"),
                    negativeButton = model.localize.byKey("button_cancel"),
                    isClosable = true,
                    onPositiveClick = {
                        goToSetting(context)
                    },
                    onNegativeClick = {
                        model.switchState.value = null
                        isShowBottomSheetGotoSetting = false
                    }
                )
            }

            if (isNotifyPermissionCheck) {
                // This request is separate from the switch-driven one: a grant here loads the
                // user's notification settings, and every outcome clears isNotifyPermissionCheck.
                NotificationPermissionRequest(
                    onPermissionGranted = {
                        isNotifyPermissionCheck = false
                        model.fetchUserNotification()
                    },
                    onPermissionDenied = {
                        isNotifyPermissionCheck = false
                    },
                    onPermissionSetting = {
                        isNotifyPermissionCheck = false
                        isShowBottomSheetGotoSetting = true
                    }
                )
            }

            // Runs on each ON_RESUME, including first display and the return from system settings.
            // That is how a permission granted outside the app is picked up.
            LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
                if (context.isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS)) {
                    isShowBottomSheetGotoSetting = false
                    isNotifyPermissionCheck = false
                    // The fetch is skipped when model.isInit is true, so a resume does not reload
                    // settings that are already marked as initialised.
                    if (!model.isInit) {
                        model.fetchUserNotification()
                    }
                } else {
                    // With the permission missing, this starts the second permission request
                    // above.
                    isNotifyPermissionCheck = true
                }
            }

        }
    }

}

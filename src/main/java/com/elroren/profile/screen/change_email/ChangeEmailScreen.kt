/*
 * Renders a contact screen with localized instructions for reaching the call center, and a button
 * that calls the number from the "contact_request_phone" key. A tap checks the CALL_PHONE
 * permission at that moment: if granted it calls context.dial, otherwise it asks the system for
 * the permission. A refusal sets a flag held in composition state, and that flag shows a bottom
 * sheet that can open the app's system settings page. Every string comes from viewModel.localize,
 * so the displayed and dialed numbers come from the same key.
 */
package com.elroren.profile.screen.change_email

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.dial
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Uses the Accompanist permission state for the granted check, and a separate activity-result
 * launcher to ask for the permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ChangeEmailScreen(viewModel: ChangeEmailViewModel, navController: NavController) {
    val context = LocalContext.current
    val phoneCallPermissionState =
        rememberPermissionState(permission = Manifest.permission.CALL_PHONE)
    // Held with remember, so it goes back to false when the composition is recreated. It is shared
    // by the launcher callback, which sets it, and the sheet's buttons, which clear it.
    var isShowBottomSheetGotoSetting by remember {
        mutableStateOf(false)
    }
    // Offer the settings sheet when the call permission is refused
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        isShowBottomSheetGotoSetting = !isGranted
    }

    SwdAppTheme(localize = viewModel.localize, backgroundColor = AppColor.white) {
        SwdActionBar(
            modifier = Modifier.fillMaxWidth(),
            startIcon = R.drawable.ic_back,
            title = viewModel.localize.byKey("contact_edit_request_header"),
            onStartClick = {
                navController.popBackStack()
            })
        // weight(1f) gives the scrollable text column the remaining height, so the button below it
        // stays at the bottom however long the text is. It compiles only because the SwdAppTheme
        // content lambda offers a scope with weight.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = viewModel.localize.byKey("contact_callcenter_message"),
                modifier = Modifier
                    .padding(start = 16.dp, top = 40.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = AppTypography.bodyLargeRegular.copy(color = AppColor.neutralN1),
            )

            // Joins a label and the value with one space. If "call_contact" gave "Call:" and the
            // number key gave "1234", the line would read "Call: 1234".
            Text(
                text = viewModel.localize.byKey("call_contact") + " " + viewModel.localize.byKey("contact_request_phone"),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = AppTypography.bodyLargeRegular.copy(color = AppColor.neutralN1),
            )

            Text(
                text = viewModel.localize.byKey("email_contact") + " " + viewModel.localize.byKey("contact_request_email"),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = AppTypography.bodyLargeRegular.copy(color = AppColor.neutralN1),
            )
        }

        SwdButton(
            text = viewModel.localize.byKey("button_contact_us"),
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            headingIcon = R.drawable.ic_phone_call,
            onClick = {
                if (phoneCallPermissionState.status.isGranted) {
                    // Reads the same key shown in the text above, so a change to that entry
                    // changes both the label and the number called.
                    context.dial(viewModel.localize.byKey("contact_request_phone"))
                } else {
                    // The callback only records a refusal and does not dial on a grant. After
                    // granting, the user has to tap the button again to call.
                    cameraPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
                }
            }
        )
    }

    // Drawn after the themed content, and only while the flag is set. Both buttons clear the flag,
    // so each refusal shows the sheet once.
    if (isShowBottomSheetGotoSetting) {
        ShowBottomSheetAlertDialog(title = viewModel.localize.byKey("access_phone_call"),
            description = viewModel.localize.byKey("access_phone_call_message"),
            positiveButton = viewModel.localize.byKey("button_setting"),
            negativeButton = viewModel.localize.byKey("button_cancel"),
            isClosable = true,
            onPositiveClick = {
                goToSetting(context)
                isShowBottomSheetGotoSetting = false
            }, onNegativeClick = {
                isShowBottomSheetGotoSetting = false
            }
        )
    }
}

/**
 * Builds a "package:" URI from this app's package name, so ACTION_APPLICATION_DETAILS_SETTINGS
 * opens this app's settings page, where the call permission can be turned on by hand.
 */
private fun goToSetting(context: Context) {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", context.packageName, null)
    )
    context.startActivity(intent)
}

@Preview(showBackground = true)
@Composable
fun PreViewChangeEmailScreen() {
    // Gets the view model through Hilt, so the preview depends on Hilt being able to provide
    // Localize and CommonSharedPreference.
    val viewModel = hiltViewModel<ChangeEmailViewModel>()
    val navController = rememberNavController()
    ChangeEmailScreen(viewModel, navController)
}

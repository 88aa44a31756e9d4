/*
 * Renders the settings screen from state held in SettingViewModel, drawn inside SwdAppTheme, which
 * receives the view model's loading and error flows. The notification, biometric and consent rows
 * appear only when the cached user profile marks the user as a member. The language row is always
 * shown. Turning biometric login on does not enable it directly: it raises a local flag that
 * launches BiometricPromptContainer, whose callbacks either create a biometric token or turn the
 * setting back off. The language sheet and the API error sheet are driven by view model fields
 * that their own dismiss callbacks reset.
 */
package com.elroren.profile.screen.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.findActivity
import com.elroren.profile.navigation.ProfileScreen
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.dialog.ShowBottomSheetSelectLanguage
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.elroren.resource.R
import com.elroren.profile.R as ProfileR

@Composable
internal fun SettingScreen(
    model: SettingViewModel = hiltViewModel(),
    navController: NavController
) {
    val context = LocalContext.current
    // LiveData gives no value until it first emits, so the toggle reads false until then.
    val isEnableBiometric by model.isEnableBiometric.observeAsState(false)
    // Kept with remember, so it survives recomposition but not recreation of the composition. It
    // is true only while a biometric prompt should be running.
    var isLaunchBiometricContainer by remember { mutableStateOf(false) }
    // While this is null, the biometric error dialog has nothing to show.
    var errorBiometricState by remember { mutableStateOf<ErrorBiometricState?>(null) }
    val appLoadingState by model.loadingState.collectAsState()
    val errorResponse by model.newErrorState.collectAsState()

    SwdAppTheme(
        false,
        localize = model.localize,
        AppColor.white,
        loading = appLoadingState,
        error = errorResponse,
        onDismissError = {
            model.newErrorState.value = null
        }
    ) {
        SwdActionBar(
            modifier = Modifier,
            title = model.localize.byKey("settings_header"),
            startIcon = R.drawable.ic_back,
            onStartClick = {
                if (!navController.popBackStack()) {
                    context.findActivity()?.finish()
                }
            }
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxHeight()
                .weight(weight = 1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))
            // Notification
            val userProfile = model.commonSharedPreference.getUserProfile()
            // The profile is read from preferences on every recomposition; a null profile hides
            // the row, the same as a non-member.
            if (userProfile?.isMember == true) {
                Spacer(modifier = Modifier.height(16.dp))
                SettingButton(text = model.localize.byKey("noti_setting_label"), icon = ProfileR.drawable.ic_notification) {
                    navController.navigate(ProfileScreen.NotificationSettingScreen.route)
                }
            }
            // FaceID
            val userProfileVerify = model.commonSharedPreference.getUserProfile()
            // Biometric login needs both membership and available biometric hardware on the
            // device.
            if (userProfileVerify?.isMember == true &&
                model.biometricUtility.isBiometricAvailable()
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                SettingToggleButton(
                    text = model.localize.byKey("login_with_biometric_label"),
                    description = model.localize.byKey("enable_allow_faceid_finger"),
                    icon = ProfileR.drawable.ic_login_biometric,
                    isSelect = isEnableBiometric,
                    onCheckedChange = { newEnabled ->
                        if (newEnabled) {
                            // Switching on only starts the prompt; the stored setting changes
                            // later, through the prompt's callbacks.
                            isLaunchBiometricContainer = true
                        } else {
                            // Switching off revokes at once, with no prompt.
                            model.revokeBiometric()
                        }
                    }
                )
            }
            // consent
            val userProfile1 = model.commonSharedPreference.getUserProfile()
            if (userProfile1?.isMember == true) {
                Spacer(modifier = Modifier.height(16.dp))
                SettingButton(text = model.localize.byKey("consent_manage_label"), icon = ProfileR.drawable.ic_consent) {
                    navController.navigate(ProfileScreen.ConsentSettingScreen.route)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Shown for every user; if no current language is set, the trailing text is "-".
            SettingButton(
                text = model.localize.byKey("language_setting"), icon = ProfileR.drawable.ic_language,
                textEnd = model.localize.getCurrentLanguage()?.name ?: "-"
            ) {
                model.fetchLanguage()
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = model.getAppVersion(),
            color = AppColor.black,
            textAlign = TextAlign.Center,
            style = AppTypography.descriptionRegular
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The sheet is composed only while this flag is true; dismissing it sets the flag back to
        // false.
        if (model.isShowLanguageDialog.observeAsState(false).value) {
            ShowBottomSheetSelectLanguage(
                localize = model.localize,
                list = model.languageData.value ?: mutableListOf(),
                payload = model.localize.getCurrentLanguage(),
                onSelected = {
                    it.key?.let { key ->
                        model.fetchTranslate(key)
                    }
                },
                onDismiss = {
                    model.isShowLanguageDialog.value = false
                }
            )
        }
        // Always composed; it acts on shouldAuthenticate. Each callback clears the launch flag so
        // the prompt does not start again on the next recomposition.
        BiometricPromptContainer(
            shouldAuthenticate = isLaunchBiometricContainer,
            title = model.localize.byKey("login_finger_dialog_title"),
            subtitle = model.localize.byKey("login_finger_dialog_description_login"),
            negativeButtonText = model.localize.byKey("button_cancel"),
            finishAuthenticationListener = {
                isLaunchBiometricContainer = false
                model.createBiometricToken()
            },
            errorAuthenticationListener = {
                isLaunchBiometricContainer = false
                errorBiometricState = it
            },
            authenticationFailed = {
                isLaunchBiometricContainer = false
                model.setEnableBiometric(false)
            }
        )
        BiometricHandleErrorDialog(errorBiometricState, model.localize) {
            // Clearing the state closes the dialog, and the toggle falls back to off.
            errorBiometricState = null
            model.setEnableBiometric(false)
        }
        // Both the OK button and dismissal reset the flag, and that is the only way the sheet
        // closes.
        if (model.errorApi.collectAsState().value) {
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
                },
            )
        }
    }
}

@Preview
@Composable
internal fun SettingScreenPreview() {
    // The preview resolves its view model through Hilt and uses a local nav controller, so back
    // and navigation actions stay inside the preview.
    val model: SettingViewModel = hiltViewModel()
    val fakeNavHostController = rememberNavController()
    SettingScreen(model = model, navController = fakeNavHostController)
}

/*
 * Shows the user's consent settings and lets them change and save them. The list comes from the
 * view model's LiveData, and each entry becomes one item. Its description placeholders are filled
 * in, its linked words become tappable spans that open a web view, and its allow/don't allow
 * choice is sent to onChangedConsentSetting. The save button calls updateConsentProfile and shows
 * a toast when the success callback runs. StateFlows in the view model drive the loading and error
 * overlays and an error bottom sheet, and each is cleared by writing back to the same flow.
 */
package com.elroren.profile.screen.setting_consent

import androidx.compose.foundation.background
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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.Localize
import com.elroren.model.enum_model.ConsentTypeEnum
import com.elroren.model.payload.ConsentProfilePayload
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.view.StringAnnotation
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonSize
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdSpannableDefaults
import com.elroren.shared.component.view.SwdToast
import com.elroren.theme.AppColor

@Composable
fun ConsentSettingScreen(
    model: ConsentSettingViewModel = hiltViewModel(),
    navController: NavController,
) {
    // State
    val context = LocalContext.current
    val consentProfile by model.consentProfileLiveData.observeAsState()
    // The save button is enabled only when this value is exactly true, so a null value from
    // LiveData that has not yet emitted keeps it disabled.
    var saveEnableState = model.saveEnableState.observeAsState().value
    var isShowToastSuccess by remember { mutableStateOf(false) }
    // The theme wrapper shows the loading and error overlays from the view model's StateFlows.
    // Dismissing the error writes null back so the overlay hides until a new error is posted.
    SwdAppTheme(false, model.localize, AppColor.white, loading = model.loadingState.collectAsState().value, error = model.newErrorState.collectAsState().value, onDismissError = { model.newErrorState.value = null }) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            Column {
                SwdActionBar(
                    modifier = Modifier,
                    startIcon = R.drawable.ic_back,
                    title = model.localize.byKey("consent_manage_label"),
                    onStartClick = {
                        if (navController.popBackStack().not()) {
                            // popBackStack returns false when there is nothing to pop, such as
                            // when this screen is the first destination, so the hosting activity
                            // is closed instead.
                            context.findActivity()?.finish()
                        }
                    },
                )
                // weight(1f) gives the scrolling list all the height left over, which keeps the
                // save button fixed below it rather than scrolling away.
                Column(
                    modifier = Modifier
                        .background(color = AppColor.white)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                ) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // While the LiveData is null, no items are drawn, and only the top spacer
                    // shows.
                    consentProfile?.forEachIndexed { _, consentProfilePayload ->
                        val consentType = consentProfilePayload.consentType.orEmpty()
                        // The option indexes match the list built by createOptionSelector, where 0
                        // is allow and 1 is don't allow. A status of true selects 0, and false or
                        // null selects 1. Choosing option 0 sends checked = true, and choosing 1
                        // sends false.
                        ConsentSettingItem(
                            modifier = Modifier,
                            textTitle = model.localize.byKey(consentType),
                            textSubTitle = createConsentDescription(consentProfilePayload),
                            stringsAnnotations = createStringAnnotation(consentProfilePayload),
                            options = createOptionSelector(model.localize, consentProfilePayload),
                            optionsSelected = if (consentProfilePayload.userConsentStatus == true) {
                                0
                            } else {
                                1
                            },
                            onClickableText = { url ->
                                context.findActivity()?.let {
                                    // The web view opens only when the context resolves to an
                                    // activity, and the consent's localized title is used as its
                                    // heading.
                                    model.webViewManager.openWebView(
                                        context = it,
                                        title = model.localize.byKey(consentProfilePayload.consentType.orEmpty()),
                                        url = url,
                                    )
                                }
                            },
                            onSelectedOption = { option, _ ->
                                saveEnableState = true
                                model.onChangedConsentSetting(
                                    consentType = consentProfilePayload.consentType,
                                    checked = option == 0,
                                )
                            },
                        )
                        Spacer(
                            modifier = Modifier.height(height = 16.dp),
                        )
                    }
                }
                SwdButton(
                    style = SwdButtonStyle.PRIMARY,
                    size = SwdButtonSize.L,
                    text = model.localize.byKey("button_save"),
                    enabled = saveEnableState == true,
                    onClick = {
                        if (saveEnableState == true) {
                            // The save call runs only while saving is enabled. Its callback raises
                            // the toast flag, so the toast appears only after the view model
                            // reports success.
                            model.updateConsentProfile {
                                isShowToastSuccess = true
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                )
            }
            if (isShowToastSuccess) {
                // The toast sits over the bottom of the Box, and onDismiss resets the flag so a
                // later save can show it again.
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    text = model.localize.byKey("update_consent_success_toast"),
                    onDismiss = { isShowToastSuccess = false },
                )
            }
            // check on error
            val errorBottomSheet by model.errorApi.collectAsState()
            // The sheet stays up while errorApi is true, and both the OK button and dismissing it
            // set the flag back to false.
            if (errorBottomSheet) {
                ShowBottomSheetAlertDialog(
                    title = model.localize.byKey("error_dialog_default_title"),
                    description = model.localize.byKey("error_dialog_default_description"),
                    positiveButton = model.localize.byKey("button_ok"),
                    negativeButton = null,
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
}

@Composable
private fun createConsentDescription(consentProfilePayload: ConsentProfilePayload): String? {
    // Returns null when there is no description. Otherwise each variable's key is replaced in turn
    // with its display text, for example "Read {tc}" with key "{tc}" and text "Terms" becomes
    // "Read Terms". Because replacements are applied one after another, a later key that appears
    // inside an earlier text is replaced as well.
    var consentDescription = consentProfilePayload.consentDescription ?: return null
    consentProfilePayload.consentVariable?.forEach { consentVariable ->
        consentDescription = consentDescription.replace(
            oldValue = consentVariable.key.orEmpty(),
            newValue = consentVariable.text.orEmpty(),
        )
    }
    return consentDescription
}

@Composable
private fun createStringAnnotation(consentProfilePayload: ConsentProfilePayload): List<StringAnnotation> {
    // Adds one annotation for each variable that has display text, and skips variables whose text
    // is null. The tag is the same text that createConsentDescription puts into the description,
    // and the annotation carries the variable's url, or an empty string when there is none, which
    // reaches onClickableText.
    return buildList {
        consentProfilePayload.consentVariable?.forEach { consentVariable ->
            consentVariable.text?.let {
                add(element = StringAnnotation(
                    tag = it,
                    annotation = consentVariable.url.orEmpty(),
                    style = SwdSpannableDefaults.spanStyle(),
                ))
            }
        }
    }
}

/**
 * Returns null for the terms and conditions type, so that consent gets no option list. Every other
 * type gets the allow and don't allow labels in that order, which matches the 0 and 1 indexes used
 * by the screen.
 */
@Composable
private fun createOptionSelector(
    localize: Localize,
    consentProfilePayload: ConsentProfilePayload,
) = if (consentProfilePayload.consentType == ConsentTypeEnum.TERM_AND_CONDITION.type) {
    null
} else {
    listOf(localize.byKey("consent_allow"), localize.byKey("consent_dont_allow"))
}

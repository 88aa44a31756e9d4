/*
 * Shows the cancellation survey after a taxi cancel. The user picks one reason from a list,
 * optionally types a remark, and then submits or skips. TaxiCancelRoute holds the chosen reason
 * and remark, and on submit passes them with the reference id to the view model. It navigates to
 * the completion screen only when the view model calls back. TaxiCancelScreen draws the list and
 * decides whether Submit is enabled, reporting every selection and text change upward through
 * callbacks.
 */
package com.elroren.taxi.screen.taxi_cancel

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage
import com.elroren.model.payload.AppFetchTaxiCancelReasonPayload
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import kotlinx.coroutines.launch

/**
 * Connects TaxiCancelViewModel to the stateless screen and handles navigation and error dialogs.
 * The selection and remark kept here are updated only through the screen's callbacks, so they are
 * what Submit sends.
 */
@Composable
fun TaxiCancelRoute(
    viewModel: TaxiCancelViewModel,
    navController: NavController,
    swdRefId: String?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val state = viewModel.taxiCancelReasonsUiState.collectAsState()
    // This copy of the selection is separate from the one TaxiCancelScreen remembers. The two stay
    // in step only because the screen calls onSelectChanged on every pick.
    val selectedOption = remember { mutableStateOf<AppFetchTaxiCancelReasonPayload?>(null) }
    val textInputReason = remember {
        mutableStateOf("")
    }
    // Back does not pop the nav stack here. It finishes the hosting activity, so back leaves the
    // whole flow rather than returning to an earlier taxi screen.
    BackHandler {
        context.findActivity()?.finish()
    }
    // The loading and error overlays come from view model flows. Dismissing the generic error
    // clears newErrorState, which removes the dialog.
    SwdAppTheme(
        false,
        viewModel.localize,
        AppColor.white,
        loading = viewModel.loadingState.collectAsState().value,
        error = viewModel.newErrorState.collectAsState().value,
        onDismissError = {
            viewModel.newErrorState.value = null
        }
    ) {
        // Submit reads reasonId from the route's selection. It would be null if nothing were
        // picked, but the screen keeps Submit disabled until a reason is chosen. Navigation to the
        // completion screen happens only inside the trailing lambda given to
        // taxiUpdateCancelReason.
        TaxiCancelScreen(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColor.white),
            state = state.value,
            localize = viewModel.localize,
            onSelectChanged = {
                selectedOption.value = it
            },
            onTextInputReasonChange = {
                textInputReason.value = it
            },
            onClickSubmit = {
                viewModel.taxiUpdateCancelReason(
                    swdRefId = swdRefId,
                    reasonId = selectedOption.value?.reasonId,
                    reasonRemark = textInputReason.value
                ) {
                    // Navigation is wrapped in a launch on the composition scope. This runs it on
                    // that scope rather than directly inside whatever context the view model uses
                    // to invoke the callback.
                    coroutineScope.launch {
                        navController.navigate(TaxiScreen.TaxiCancelCompleteScreen.setArg(""))
                    }
                }
            },
            onClickSkip = {
                navController.navigate(TaxiScreen.TaxiCancelCompleteScreen.setArg(""))
            }
        )
        // Shown when loading the reasons failed. With no list, the survey cannot be answered, so
        // dismissing leaves the screen.
        if(viewModel.errorApiFetchTaxiCancelReason.value){
            ShowDefaultDialogError(
                localize = LocalLanguage.current,
                onDismiss = {
                    // view navigate back
                    viewModel.errorApiFetchTaxiCancelReason.value = false
                    if (!navController.popBackStack()) {
                        // popBackStack returns false when this screen is the only destination, for
                        // example when the flow was opened directly. In that case the activity is
                        // closed instead.
                        context.findActivity()?.finish()
                    }
                }
            )
        }

        // Shown when submitting the reason failed. Dismissing only hides the dialog, so the user
        // stays on the form with their selection and remark intact and can retry or skip.
        if(viewModel.errorApiAppTaxiCancel.value){
            ShowDefaultDialogError(
                localize = LocalLanguage.current,
                onDismiss = {
                    viewModel.errorApiAppTaxiCancel.value = false
                }
            )
        }
    }
}
/**
 * Stateless apart from local UI state. Selection, text and button enablement live here, and every
 * change is echoed through onSelectChanged and onTextInputReasonChange. Only the Success state
 * draws the reason list; any other state leaves an empty middle area with Submit disabled.
 */
@Composable
fun TaxiCancelScreen(
    modifier: Modifier,
    state: TaxiCancelViewModel.TaxiCancelReasonsUiState,
    localize: Localize,
    onTextInputReasonChange: (String) -> Unit,
    onSelectChanged: (AppFetchTaxiCancelReasonPayload) -> Unit,
    onClickSubmit: () -> Unit,
    onClickSkip: () -> Unit
){
    val focusManager = LocalFocusManager.current
    // Drives the radio buttons. It is compared by reasonId, so two payload items sharing a
    // reasonId would both show as selected.
    val selectedOption = remember {
        mutableStateOf<AppFetchTaxiCancelReasonPayload?>(null)
    }
    // The remark is kept even while the text box is hidden. Switching between two reasons that
    // both require a text box therefore keeps the typed text.
    val textFieldValue = remember { mutableStateOf("") }
    // Upper bound on remark length. onValueChange rejects longer input outright instead of
    // truncating it.
    val maxLength = 300
    // Whether the remark box is visible. It becomes true only when the picked reason has
    // requiredTextBox == true.
    val mutableInputText = remember {
        mutableStateOf(false)
    }
    // Submit enablement. It starts false, becomes true for any reason without a text box, and for
    // text-box reasons tracks whether the remark is non-blank.
    val mutableEnableButton = remember {
        mutableStateOf(false)
    }
    // Gives the outer clickable a source with no ripple (indication is null). Tapping empty space
    // then clears focus and hides the keyboard without any visual feedback.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColor.white)
            .clickable(interactionSource = interactionSource, indication = null, onClick = {
                focusManager.clearFocus()
            }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(68.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = localize.byKey("airport_taxi_cancel_survey_title"),
            style = AppTypography.subHeadBold.copy(color = AppColor.black)
        )
        Spacer(modifier = Modifier.height(10.dp))
        // weight(1f) lets this area take all leftover height, which keeps the Submit and Skip
        // buttons pinned at the bottom of the column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            when (state) {
                is TaxiCancelViewModel.TaxiCancelReasonsUiState.Success -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColor.white),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // A null payload draws no rows, leaving Submit disabled. The row click
                            // and the RadioButton onClick contain the same logic, so any change
                            // must be made in both.
                            state.payload?.forEach { item ->
                                Row(
                                    modifier= Modifier
                                        .onClickable {
                                            // Picking a text-box reason does not enable Submit by
                                            // itself. For example, with an empty remark Submit
                                            // stays disabled until non-blank text is typed; with
                                            // leftover text "late" it is enabled at once.
                                            if (item.requiredTextBox == true) {
                                                mutableInputText.value = true
                                                mutableEnableButton.value = textFieldValue.value.isNotBlank()

                                            } else {
                                                // Picking a plain reason clears the remark and
                                                // reports "" upward. The route therefore never
                                                // submits a stale remark from an earlier text-box
                                                // reason.
                                                textFieldValue.value = ""
                                                onTextInputReasonChange(textFieldValue.value)
                                                mutableInputText.value = false
                                                mutableEnableButton.value = true
                                            }
                                            // The local selection is updated after the enablement
                                            // flags, and onSelectChanged then syncs the route's
                                            // copy used by Submit.
                                            selectedOption.value = item
                                            onSelectChanged(item)
                                        }
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ){
                                    // The same handler as the row's onClickable, so tapping the
                                    // circle itself behaves exactly like tapping the row.
                                    RadioButton(
                                        selected = (selectedOption.value?.reasonId == item.reasonId),
                                        onClick = {
                                            if (item.requiredTextBox == true) {
                                                mutableInputText.value = true
                                                mutableEnableButton.value = textFieldValue.value.isNotBlank()

                                            } else {
                                                textFieldValue.value = ""
                                                onTextInputReasonChange(textFieldValue.value)
                                                mutableInputText.value = false
                                                mutableEnableButton.value = true
                                            }
                                            selectedOption.value = item
                                            onSelectChanged(item)
                                        },
                                        modifier = Modifier,
                                        colors = RadioButtonColors(
                                            selectedColor = AppColor.primary100,
                                            unselectedColor = AppColor.neutralN5,
                                            disabledSelectedColor = AppColor.neutralN5,
                                            disabledUnselectedColor = AppColor.neutralN5
                                        )
                                    )
                                    Text(
                                        modifier = Modifier
                                            .padding(end = 16.dp)
                                            .fillMaxWidth()
                                            .align(Alignment.CenterVertically),
                                        textAlign = TextAlign.Start,
                                        color = AppColor.black,
                                        text = item.reasonText.orEmpty(),
                                        style = AppTypography.bodyLargeRegular
                                    )
                                }

                            }
                        }

                        // input text
                        if (mutableInputText.value) {
                            Box(
                                contentAlignment = Alignment.TopStart
                            ) {
                                OutlinedTextField(
                                    value = textFieldValue.value,
                                    onValueChange = {
                                        // Clearing to blank is allowed; otherwise only non-blank text within the limit is accepted
                                        if (it.trim()
                                                .isEmpty() && textFieldValue.value.isNotEmpty()
                                        ) {
                                            // Accepted only when the new value is blank and the
                                            // old one was not, meaning the user erased or blanked
                                            // existing text. Submit is disabled because a blank
                                            // remark is not allowed. Starting an empty field with
                                            // only spaces falls through both branches and is
                                            // ignored.
                                            textFieldValue.value = it
                                            mutableEnableButton.value = false
                                            onTextInputReasonChange(textFieldValue.value)
                                        } else if (it.length <= maxLength && it.trim()
                                                .isNotEmpty()
                                        ) {
                                            // Non-blank text up to 300 characters is accepted and
                                            // enables Submit. A 301-character value, such as a
                                            // long paste, matches no branch, so the field keeps
                                            // its previous text.
                                            textFieldValue.value = it
                                            mutableEnableButton.value = true
                                            onTextInputReasonChange(textFieldValue.value)
                                        }
                                    },
                                    modifier = Modifier
                                        .padding(start = 48.dp, end = 16.dp)
                                        .fillMaxWidth()
                                        .border(1.dp, AppColor.neutralN6, RoundedCornerShape(8.dp))
                                        .defaultMinSize(minHeight = 138.dp),
                                    enabled = true,
                                    readOnly = false,
                                    textStyle = AppTypography.subHeadSemiRegular,
                                    maxLines = 4,
                                    colors = OutlinedTextFieldDefaults.colors(
                                        focusedTextColor = AppColor.black,
                                        unfocusedTextColor = AppColor.black,
                                        focusedContainerColor = AppColor.white,
                                        unfocusedContainerColor = AppColor.white,
                                        focusedBorderColor = Color.Transparent,
                                        unfocusedBorderColor = Color.Transparent
                                    ),
                                    shape = RoundedCornerShape(8.dp)
                                )

                                // Character counter overlaid on the box's bottom-right corner. It
                                // counts the raw value, including spaces, so " a " shows (3/300).
                                Text(
                                    modifier = Modifier
                                        .padding(end = 32.dp, bottom = 8.dp)
                                        .align(alignment = Alignment.BottomEnd),
                                    textAlign = TextAlign.Start,
                                    color = AppColor.neutralN3,
                                    text = "(${textFieldValue.value.length}/$maxLength)",
                                    style = AppTypography.bodyLargeRegular
                                )

                            }
                            Spacer(
                                modifier = Modifier.height(16.dp)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
        // Its enabled state comes only from mutableEnableButton, so it cannot fire before a valid
        // selection, or a valid remark when one is required.
        SwdButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            text = localize.byKey("airport_taxi_button_submit"),
            style = SwdButtonStyle.PRIMARY,
            enabled = mutableEnableButton.value,
            onClick = onClickSubmit
        )

        // Skip is always enabled. The route navigates straight to the completion screen without
        // calling the view model.
        SwdButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            text = localize.byKey("airport_taxi_button_skip"),
            style = SwdButtonStyle.OUTLINE_PRIMARY,
            onClick = onClickSkip
        )
    }
}
/**
 * Design-time preview with three sample reasons. Only the third has requiredTextBox true, so
 * selecting it shows the remark box.
 */
@Preview
@Composable
private fun TaxiCancelScreenPreview(){
    val selectedOption = remember {
        mutableStateOf<AppFetchTaxiCancelReasonPayload?>(null)
    }
    val modifier: Modifier = Modifier
    // The third constructor argument is the requiredTextBox flag that decides whether the remark
    // box appears.
    val state = TaxiCancelViewModel.TaxiCancelReasonsUiState.Success(mutableListOf(
        AppFetchTaxiCancelReasonPayload(1,"Change of plan", false),
        AppFetchTaxiCancelReasonPayload(2,"I've found a faster option",false),
        AppFetchTaxiCancelReasonPayload(3,"Etc.",true)
    ))
    val context = LocalContext.current
    // Builds Localize from the preview context's shared preferences because no view model exists
    // here. Labels resolve through byKey against whatever that storage holds.
    val localize = Localize(CommonSharedPreference(context))
    TaxiCancelScreen(
        modifier = modifier,
        state = state,
        localize = localize,
        onSelectChanged = {
            selectedOption.value = it
        },
        onTextInputReasonChange ={},
        onClickSubmit = {},
        onClickSkip = {}
    )
}

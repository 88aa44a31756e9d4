/*
 * Shows the waiting screen for an advance airport taxi booking and moves the user on as the
 * booking status changes. TaxiAdvanceRoute connects the view model to the stateless
 * TaxiAdvanceScreen. It loads the passed booking data once and watches currentStatus to navigate
 * to the queue, driver or cancel-complete screen. It also owns the cancel confirmation sheet and
 * the two error dialogs. TaxiAdvanceScreen only draws the booking and passes back, find-taxi and
 * cancel taps to its callbacks.
 */
package com.elroren.taxi.screen.advance

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.elroren.common.extension.convertDateTimeFormatWithTimeZone
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.taxi.model.TaxiAdvanceModel
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.taxi.screen.advance.component.AdvanceRemaining
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

import kotlinx.coroutines.launch

/**
 * Holds all state and side effects for this screen; advanceData is the booking passed in by
 * navigation and also supplies the reference id used for cancelling.
 */
@Composable
fun TaxiAdvanceRoute(
    viewModel: TaxiAdvanceViewModel,
    navController: NavController,
    advanceData: TaxiAdvanceModel,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Held with remember only, so the sheet's visibility is lost if this composable leaves
    // composition or the configuration changes.
    val isShowBottomSheetCancel = remember { mutableStateOf(false) }
    // Back closes the whole hosting activity instead of popping the navigation back stack, so the
    // user cannot go back to the screen before this one.
    BackHandler {
        context.findActivity()?.finish()
    }
    // Keyed on Unit, so initData runs once when the route enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        viewModel.initData(advanceData)
    }
    // Move to the matching screen whenever the booking status changes
    LaunchedEffect(viewModel.currentStatus.value) {
        // The effect is keyed on the status value, so it restarts on every change. Values other
        // than the three listed cause no navigation. The argument is read from the view model when
        // the change happens; for example, "READY" navigates with whatever driverData holds at
        // that moment.
        when (viewModel.currentStatus.value) {
            "WAIT" -> {
                navController.navigate(
                    TaxiScreen.TaxiQueueScreen.setArg(
                        viewModel.queueModel,
                    ),
                )
            }

            "READY" -> {
                navController.navigate(
                    TaxiScreen.TaxiDriverScreen.setArg(
                        viewModel.driverData,
                    ),
                )
            }

            "CANCELED" -> {
                navController.navigate(
                    TaxiScreen.TaxiCancelCompleteScreen.setArg(
                        viewModel.cancelData,
                    ),
                )
            }
        }
    }
    // The loading overlay follows loadingState, which is collected here, so any change to it
    // recomposes this theme wrapper.
    SwdAppTheme(
        false,
        localize = viewModel.localize,
        backgroundColor = Color.White,
        loading = viewModel.loadingState.collectAsState().value,
        null,
        {},
    ) {
        TaxiAdvanceScreen(
            data = viewModel.advanceModel.value,
            onBack = {
                context.findActivity()?.finish()
            },
            onFindTaxi = {
                viewModel.deepLinkManager.launch(
                    context,
                    Uri.parse(
                        viewModel.remoteConfigPreference.getByKey("taxi_information"),
                    ),
                    false,
                )
            },
            onCancel = {
                isShowBottomSheetCancel.value = true
            },
        )
        // Both sheet buttons clear the flag before acting, so the sheet closes whether the user
        // confirms or stays.
        if (isShowBottomSheetCancel.value) {
            ShowBottomSheetAlertDialog(
                title = viewModel.localize.byKey("airport_taxi_want_to_cancel_title"),
                description = viewModel.localize.byKey("airport_taxi_want_to_cancel_message"),
                positiveButton = viewModel.localize.byKey("airport_taxi_button_cancel_booking"),
                negativeButton = viewModel.localize.byKey("airport_taxi_button_stay"),
                positiveButtonStyle = SwdButtonStyle.SECONDARY,
                isClosable = true,
                onPositiveClick = {
                    isShowBottomSheetCancel.value = false
                    viewModel.cancelDriver(advanceData.swdRefId) {
                        // Navigation runs inside a coroutine on this composition's scope, so it
                        // only happens while the route is still composed. A null swdRefId is
                        // passed on as an empty string.
                        coroutineScope.launch {
                            navController.navigate(
                                TaxiScreen.TaxiCancelScreen.setArg(advanceData.swdRefId ?: ""),
                            )
                        }
                    }
                },
                onNegativeClick = {
                    isShowBottomSheetCancel.value = false
                },
            )
        }
        // An API error only closes its dialog, and the user stays on this screen.
        if (viewModel.errorApi.value) {
            ShowDefaultDialogError(localize = viewModel.localize, onDismiss = {
                viewModel.errorApi.value = false
            })
        }
        // Dismissing a Firebase error also finishes the activity, so this screen cannot continue
        // after that failure.
        if (viewModel.errorFirebase.value) {
            ShowDefaultDialogError(localize = viewModel.localize, onDismiss = {
                viewModel.errorFirebase.value = false
                context.findActivity()?.finish()
            })
        }
    }
}

/**
 * Stateless layout: it reads only data and localize and sends every action out through callbacks,
 * so it can be previewed with default no-op handlers.
 */
@Composable
fun TaxiAdvanceScreen(
    localize: Localize = localLanguage.current,
    data: TaxiAdvanceModel,
    onBack: () -> Unit = {},
    onFindTaxi: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColor.white),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            title = "",
            onStartClick = onBack,
        )
        // The weight of 1f gives this column all the height left under the action bar, and its
        // centered arrangement keeps the content in the middle of the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(weight = 1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SwdImage(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .fillMaxWidth(),
                data = R.drawable.imv_taxi_advance_remaining,
                type = SwdImageType.BANNER,
            )
            // The title is limited to one line and ends with an ellipsis, so long translations are
            // cut off instead of pushing the content down.
            Text(
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = localize.byKey("airport_taxi_advance_booking"),
                style = AppTypography.subHeadBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            // The same reservation timestamp is parsed twice with the same UTC input pattern: once
            // into a date and once into an hour-and-minute time. If no current language is set,
            // "en" is used as the locale key.
            AdvanceRemaining(
                modifier = Modifier
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                    .fillMaxWidth(),
                localize = localize,
                date = data.reservationDate.convertDateTimeFormatWithTimeZone(
                    oldPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    newPattern = "dd MMM yyyy",
                    local = localize.getCurrentLanguage()?.key ?: "en",
                    isThai = true,
                ),
                time = data.reservationDate.convertDateTimeFormatWithTimeZone(
                    oldPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    newPattern = "HH:mm",
                    local = localize.getCurrentLanguage()?.key ?: "en",
                    isThai = true,
                ),
            )
            // The whole row, both text and arrow, is the tap target for opening the taxi
            // information link.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .onClickable {
                        onFindTaxi()
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localize.byKey("airport_taxi_where_to_find_taxi"),
                    style = AppTypography.bodyLargeSemiBold.copy(
                        color = AppColor.primary100,
                    ),
                )
                // The empty contentDescription leaves the arrow without a spoken label, so screen
                // readers rely on the text next to it.
                Icon(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp),
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_next),
                    contentDescription = "",
                )
            }
            // This button only raises onCancel; the caller must show the confirmation and make the
            // cancel request.
            SwdButton(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    .fillMaxWidth(),
                style = SwdButtonStyle.OUTLINE_PRIMARY,
                text = localize.byKey("airport_taxi_button_cancel"),
                onClick = onCancel,
            )
        }
    }
}

/**
 * The preview builds Localize from the preview context and passes a model with no reservation
 * date, so the date and time lines are drawn from a null timestamp.
 */
@Preview
@Composable
private fun PreviewQueueScreen() {
    val context = LocalContext.current
    TaxiAdvanceScreen(
        localize = Localize(CommonSharedPreference(context)),
        data = TaxiAdvanceModel(
            reservationDate = null,
        ),
    )
}

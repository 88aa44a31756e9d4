/*
 * Shows the assigned taxi driver with a countdown and lets the rider confirm or cancel the
 * booking. TaxiDriverRoute owns the view model: it seeds the model once with the passed driver,
 * drives its timer from the lifecycle, watches its status to navigate to the complete or
 * cancel-complete screen, and hosts the cancel sheet and the error dialogs. TaxiDriverScreen is
 * stateless and receives already-collected values plus click callbacks, so it can be drawn without
 * a view model, as PreviewDriverScreen does.
 */
package com.elroren.taxi.screen.driver

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.taxi.screen.driver.component.DriverInformation
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import kotlinx.coroutines.launch

/**
 * The driverData argument is only the starting model: what is drawn comes from the view model's
 * driverData state after initData, while the confirm and cancel actions use the argument's
 * swdRefId.
 */
@Composable
fun TaxiDriverRoute(
    model: TaxiDriverViewModel = hiltViewModel(),
    navController: NavController,
    driverData: TaxiDriverModel
) {
    // Held with plain remember, so whether the cancel sheet is open is lost on configuration
    // change and the sheet closes.
    val isShowBottomSheetCancel = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    // This scope is cancelled when the route leaves composition; the cancel callback launches its
    // navigation on it.
    val coroutineScope = rememberCoroutineScope()

    // Passing false disables this handler, so its finish call is not reached and system back goes
    // to the next registered handler; here only the action bar's back icon finishes the activity.
    BackHandler(false) {
        context.findActivity()?.finish()
    }
    // Keyed on Unit, so initData runs once each time the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.initData(driverData)
    }
    // Keyed on the status value, so the block reruns whenever the status changes: CANCELED opens
    // the cancel-complete screen with cancelData, GONE or CONFIRMED open the complete screen, and
    // any other value does nothing.
    LaunchedEffect(model.currentStatus.value) {
        when (model.currentStatus.value) {
            "CANCELED" -> {
                navController.navigate(
                    TaxiScreen.TaxiCancelCompleteScreen.setArg(
                        model.cancelData
                    )
                )
            }

            "GONE", "CONFIRMED" -> {
                // Fields are read from the view model state at the moment of navigation, and each
                // null becomes "-"; a model with a plate but no name and no complaint link passes
                // ("-", plate, "-").
                val driverName = model.driverData.value.driverName
                val licensePlate = model.driverData.value.driverLicensePlate
                val complainUrl = model.driverData.value.complainUrl
                navController.navigate(
                    TaxiScreen.TaxiCompleteScreen.setArgs(
                        driverName ?: "-",
                        licensePlate ?: "-",
                        complainUrl ?: "-"
                    )
                )
            }
            else -> { }
        }
    }
    // Runs on every resume, not just the first, so the countdown restarts from the expiry value
    // each time the screen returns to the foreground; a missing expiredAt is passed as 0.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.startTimer(driverData.expiredAt ?: 0L)
    }
    // Paired with the resume effect so the timer is paused while the screen is in the background.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        model.pauseTimer()
    }

        val localize = model.localize
        val isLoading by model.loadingState.collectAsState()
        // Clearing newErrorState to null in onDismissError is what removes SwdAppTheme's error.
        val newError by model.newErrorState.collectAsState()
        SwdAppTheme(
            fullScreen = true,
            localize = localize,
            backgroundColor = Color.White,
            loading = isLoading,
            error = newError,
            onDismissError = { model.newErrorState.value = null },
        ) {
            // The timer text and the finished flag collected next decide which countdown row
            // TaxiDriverScreen draws.
            val currentDriverData = model.driverData.value
            val timer = model.displayTimeFormat.collectAsState()
            val isFinishTimer = model.isFinishTimer.collectAsState()
            // Confirm sends the route argument's swdRefId, or an empty string when it is null,
            // while cancel below passes the nullable id unchanged.
            TaxiDriverScreen(
                driverData = currentDriverData,
                timer = timer.value,
                isTimerFinished = isFinishTimer.value,
                onBackClick = {
                    context.findActivity()?.finish()
                },
                onWhereToFindTaxiClick = {
                    model.deepLinkManager.launch(
                        context,
                        Uri.parse(model.remoteConfigPreference.getByKey("taxi_information")),
                        false
                    )
                },
                onGotDriverClick = {
                    model.confirmDriver(driverData.swdRefId ?: "")
                },
                onCancelClick = {
                    isShowBottomSheetCancel.value = true
                }

            )

            // Both buttons reset the flag before acting, so the sheet goes away on the next
            // recomposition whatever cancelDriver later does.
            if (isShowBottomSheetCancel.value) {
                ShowBottomSheetAlertDialog(
                    title = localize.byKey("airport_taxi_want_to_cancel_title"),
                    description = localize.byKey("airport_taxi_want_to_cancel_message"),
                    positiveButton = localize.byKey("airport_taxi_button_cancel_booking"),
                    negativeButton = localize.byKey("airport_taxi_button_stay"),
                    positiveButtonStyle = SwdButtonStyle.SECONDARY,
                    isClosable = true,
                    onNegativeClick = {
                        isShowBottomSheetCancel.value = false
                    },
                    onPositiveClick = {
                        isShowBottomSheetCancel.value = false
                        model.cancelDriver(driverData.swdRefId) {
                            // If the route has already left composition when the callback fires,
                            // the scope is cancelled and no navigation happens; the cancel screen
                            // gets the id, or an empty string when it is null.
                            coroutineScope.launch {
                                navController.navigate(TaxiScreen.TaxiCancelScreen.setArg(driverData.swdRefId ?: ""))
                            }
                        }
                    },
                )
            }
            // Dismissing the API error only clears its flag and leaves the rider on this screen.
            if (model.errorApi.value) {
                ShowDefaultDialogError(localize) {
                    model.errorApi.value = false
                }
            }

            // Unlike the API error, dismissing this one also finishes the hosting activity.
            if (model.errorFirebase.value) {
                ShowDefaultDialogError(localize) {
                    model.errorFirebase.value = false
                    context.findActivity()?.finish()
                }
            }
        }

}



/**
 * Stateless layout: a dark header, a rounded panel holding the countdown row, and a white rounded
 * sheet whose scrolling driver details sit above two fixed buttons. Every action goes through a
 * callback, and each callback defaults to a no-op.
 */
@Composable
fun TaxiDriverScreen(
    localize: Localize = LocalLanguage.current,
    driverData: TaxiDriverModel,
    timer: String,
    isTimerFinished: Boolean,
    onBackClick: () -> Unit = {},
    onWhereToFindTaxiClick: () -> Unit = {},
    onGotDriverClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},

    ) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColor.primary100)
    ) {
        // Title is empty and the end icon is null, so the back icon, through onBackClick, is the
        // only working control in the bar.
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            endIcon = null,
            title = "",
            onStartClick = onBackClick,
            onEndClick = {},
            backgroundColor = AppColor.primary100,
            titleColor = AppColor.white
        )
        Row(modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()) {
            Text(
                text = localize.byKey("airport_taxi_ready_to_serve_header"),
                style = AppTypography.h2Bold.copy(color = AppColor.white),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .weight(1f)
            )
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.imv_taxi_driver),
                contentDescription = ""
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .fillMaxHeight()
                .background(
                    color = AppColor.sec100,
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                )
        ) {
            // What this countdown row shows depends on isTimerFinished.
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (isTimerFinished) {
                    Text(
                        text = localize.byKey("airport_taxi_confirm_booking"),
                        style = AppTypography.bodyLargeMedium.copy(color = AppColor.primary120),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    )
                    // Leaves the Row content early, so the arrival text and the timer are not
                    // drawn once time is up and the timer argument is ignored.
                    return@Row
                }
                Text(
                    text = localize.byKey("airport_taxi_arrive_at_taxi"),
                    style = AppTypography.bodyLargeMedium.copy(color = AppColor.primary120),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                )
                Text(
                    text = timer ,
                    style = AppTypography.h2Bold.copy(color = AppColor.primary120)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(
                        color = AppColor.white,
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
            ) {
                // weight(1f) gives the scrolling area whatever height the two buttons leave, so
                // the buttons stay pinned to the bottom while the details scroll.
                Column(
                    modifier =
                        Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(1f)
                             .fillMaxWidth()
                            .fillMaxHeight()

                ) {
                    DriverInformation(
                        localize = localize,
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        model = driverData
                    )
                    // The whole text-and-arrow row is the tap target, centred horizontally in the
                    // scroll column.
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .onClickable {
                                onWhereToFindTaxiClick()
                            }, verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = localize.byKey("airport_taxi_where_to_find_taxi"),
                            style = AppTypography.bodySemiBold
                        )
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_next),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(24.dp)
                        )
                    }
                }
                // Sits outside the scroll column, so it stays visible; the two buttons differ only
                // in style, text and callback.
                SwdButton(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    text = localize.byKey("airport_taxi_button_got_driver"),
                    onClick = onGotDriverClick
                )
                SwdButton(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 16.dp)
                        .fillMaxWidth(),
                    style = SwdButtonStyle.OUTLINE_PRIMARY,
                    text = localize.byKey("airport_taxi_button_cancel"),
                    onClick = onCancelClick
                )
            }
        }
    }
}

/**
 * Draws the screen with an empty TaxiDriverModel and a fixed "01:00" timer; the callbacks keep
 * their no-op defaults.
 */
@Composable
private fun PreviewDriverScreen() {
    val context = LocalContext.current
    // Localize is built straight from preferences because no view model is present to supply it.
    val preference = CommonSharedPreference(context)
    TaxiDriverScreen(
        localize = Localize(preference),
        driverData = TaxiDriverModel(),
        timer = "01:00",
        isTimerFinished = false
    )
}

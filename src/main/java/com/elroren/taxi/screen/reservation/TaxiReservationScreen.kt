/*
 * Builds the airport taxi booking screen and connects it to TaxiReservationViewModel, the location
 * permission flow and navigation. TaxiReservationRoute collects the view model's state, supplies
 * callbacks to the stateless TaxiReservationScreen, and shows sheets, dialogs and a toast driven
 * by flags on the view model or in local remembered state. Both booking buttons lead to booking(),
 * which reads the last known location and passes it to the view model together with the
 * reservation type. The view model's callback returns a reservation status, and booking() switches
 * to the main dispatcher to navigate to the driver, queue or advance screen. The "book now" path
 * checks the location permission first, and a refusal ends at a sheet that opens the app's system
 * settings page.
 */
package com.elroren.taxi.screen.reservation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.elroren.common.extension.activity
import com.elroren.common.extension.findActivity
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.elroren.resource.R
import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdActionBar
import com.elroren.shared.component.view.SwdAlertContent
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.ShowDefaultDialogError
import com.elroren.shared.component.view.SwdToast
import com.elroren.shared.component.view.SwdToastType
import com.elroren.taxi.model.ReservationType
import com.elroren.taxi.model.mapToModel
import com.elroren.taxi.nav.TaxiScreen
import com.elroren.taxi.screen.reservation.TaxiReservationViewModel.ReservationUiState
import com.elroren.taxi.screen.reservation.component.AirportSection
import com.elroren.taxi.screen.reservation.component.ItemTaxiType
import com.elroren.taxi.screen.reservation.component.ShowBottomSheetDateTimePicker
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stateful entry point. It owns the visibility flags for the two sheets and the permission
 * launcher, and reads every other piece of UI state from the view model, so each dialog below
 * closes only when its flag is cleared.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun TaxiReservationRoute(
    model: TaxiReservationViewModel = hiltViewModel(),
    controller: NavController = rememberNavController(),
) {
    val context = LocalContext.current
    // True while the date-time picker for a scheduled booking is on screen. It is set by the
    // Schedule button and cleared by either picker action.
    var showBottomSheetSchedule = remember { mutableStateOf(false) }
    // True while the sheet asking the user to grant location access in system settings is shown.
    val isShowBottomSheetGotoSetting = remember { mutableStateOf(false) }
    // Tracks only ACCESS_FINE_LOCATION, which is the permission the "book now" button checks.
    var locationPermission: PermissionState =
        rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)
    // Receives the result of the system permission dialog. A grant goes straight on to an
    // immediate booking, and a refusal opens the settings sheet rather than asking again.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            booking(controller, context, model, ReservationType.NORMAL)
        } else {
            isShowBottomSheetGotoSetting.value = true
        }
    }

    // Loading and general error state come from view model flows. Dismissing the theme's error
    // clears newErrorState, and a null value hides the error.
    SwdAppTheme(
        true,
        model.localize,
        AppColor.white,
        loading = model.loadingState.collectAsState().value,
        error = model.newErrorState.collectAsState().value,
        onDismissError = { model.newErrorState.value = null },
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Collected on each recomposition, so the screen switches between its error, loading
            // and success layouts whenever the view model emits a new state.
            val state = model.reservationUiState.collectAsState().value
            // The currently selected car type. The screen uses it only to highlight the matching
            // list item.
            val payload = model.selectedTaxi.value
            TaxiReservationScreen(
                localize = model.localize,
                state = state,
                payload = payload,
                onBackClick = { context.findActivity()?.finish() },
                onHistoryClick = { controller.navigate(TaxiScreen.TaxiHistoryScreen.route) },
                onRateInfoClick = {
                    model.deepLinkManager.launch(
                        context,
                        Uri.parse(model.remoteConfigPreference.getByKey("taxi_rate_information")),
                        false,
                    )
                },
                onTaxiTypeSelected = { model.selectTaxiType(it) },
                onScheduleClick = {
                    showBottomSheetSchedule.value = true
                },
                onBookNowClick = {
                    if (locationPermission.status.isGranted) {
                        // Permission is already granted, so the app books immediately with no
                        // prompt.
                        booking(controller, context, model, ReservationType.NORMAL);
                    } else {
                        // The user has already denied the permission once. The code skips the
                        // system dialog and shows the settings sheet instead.
                        if (locationPermission.status.shouldShowRationale) {
                            isShowBottomSheetGotoSetting.value = true
                        } else {
                            // This is a first request, or the system will not show its dialog
                            // again. In the second case the launcher callback gets false and the
                            // settings sheet appears.
                            requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    }
                },
                onRetryClick = { model.fetchData() },
            )

            // The picker's result, `it`, is passed on as reservationDate. The ADVANCE path does
            // not check the location permission, so the coordinates can be null here.
            if (showBottomSheetSchedule.value) {
                ShowBottomSheetDateTimePicker(
                    onPositiveClick = {
                        showBottomSheetSchedule.value = false
                        booking( controller,context, model, ReservationType.ADVANCE, it);
                    },
                ) {
                    // Dismissing the picker only hides it and makes no booking.
                    showBottomSheetSchedule.value = false
                }
            }
            // The positive action opens system settings but leaves the flag set. Only the dismiss
            // lambda hides this sheet.
            if (isShowBottomSheetGotoSetting.value) {
                ShowBottomSheetAlertDialog(
                    title = model.localize.byKey("access_location"),
                    description = model.localize.byKey("access_location_message"),
                    positiveButton = model.localize.byKey("button_setting"),
                    negativeButton = model.localize.byKey("button_cancel"),
                    onPositiveClick = { goToSetting(context) }
                ) {
                    // Clearing the flag removes the sheet on the next recomposition.
                    isShowBottomSheetGotoSetting.value = false
                }

            }
            // This flag is set on the view model. The alert has only a positive button, and that
            // button and dismissal both clear the flag, so it appears once for each time the flag
            // is raised.
            if (model.errorOutsideAirport.value) {
                ShowBottomSheetAlertDialog(
                    title = model.localize.byKey("airport_taxi_cannot_book_title"),
                    description = model.localize.byKey("airport_taxi_cannot_book_message"),
                    positiveButton = model.localize.byKey("airport_taxi_button_ok"),
                    negativeButton = null,
                    onPositiveClick = { model.errorOutsideAirport.value = false }
                ) {
                    model.errorOutsideAirport.value = false
                }
            }

            // The default error dialog shows for as long as errorApi is true. Its dismiss callback
            // resets the flag.
            if (model.errorApi.value) {
                ShowDefaultDialogError(
                    localize = model.localize,
                ) {
                    model.errorApi.value = false
                }
            }

            // The toast is aligned to the bottom of the enclosing Box, so it floats over the
            // screen content. Its close callback resets the flag.
            if (model.errorBookingBefore30Min.value) {
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    type = SwdToastType.ERROR,
                    text = model.localize.byKey("airport_taxi_toast_limit_time"),
                ) {
                    model.errorBookingBefore30Min.value = false
                }
            }
        }
    }

}

/**
 * Starts a reservation and routes to the next screen based on the server's reply. reservationDate
 * is null for immediate bookings and holds the picker value for ADVANCE bookings.
 */
private fun booking(
    navController: NavController,
    context: Context,
    viewModel: TaxiReservationViewModel,
    reservationType: ReservationType,
    reservationDate: String? = null,
){
    // The latitude comes from one location lookup and the longitude from a second lookup. Both are
    // null when no location permission is granted or no last location exists.
    viewModel.booking(
        getCurrentLocation(context).first,
        getCurrentLocation(context).second,
        reservationDate,
        reservationType
    ) {
        // The result callback may run off the main thread, so navigation is posted to
        // Dispatchers.Main. Launching in viewModelScope means the navigation is dropped if the
        // view model is cleared first.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Statuses are matched as exact strings, and any other value leaves the user on this
            // screen. Each branch also needs its matching data object, for example READY needs
            // readyData. If that object is null, or maps to null, no navigation happens.
            when (it.reservationStatus) {
                "READY" -> {
                    it.readyData?.mapToModel(it.swdRefId)?.let {
                        navController.navigate(TaxiScreen.TaxiDriverScreen.setArg(it))
                    }
                }

                "WAIT" -> {
                    it.waitData?.mapToModel(it.swdRefId)?.let {
                        navController.navigate(TaxiScreen.TaxiQueueScreen.setArg(it))
                    }
                }

                "ADVANCE" -> {
                    it.advanceData?.mapToModel(it.swdRefId)?.let {
                        navController.navigate(TaxiScreen.TaxiAdvanceScreen.setArg(it))
                    }
                }

                else -> {}
            }
        }
    }
}

// Last known network location; both values are null without a location permission.
fun getCurrentLocation(context: Context): Pair<Double?, Double?> {
    // The system LocationManager is used directly, and no fresh fix is requested.
    val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Either fine or coarse permission is enough. The early return happens only when both are
    // missing, which also avoids the SecurityException the location call would throw.
    if (ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        return Pair(null, null)
    }
    // Only the network provider's cached location is read. It can be null, for example right after
    // boot, and then both coordinates come back null.
    val location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    return Pair(location?.latitude, location?.longitude)
}

/**
 * Opens this app's details page in system settings so the user can grant location there. If
 * context.activity yields null, the URI carries a null package and no activity is started.
 */
private fun goToSetting(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri: Uri? = Uri.fromParts("package", context.activity?.packageName, null)
    intent.setData(uri)
    context.activity?.startActivity(intent)
}

/**
 * Stateless screen that draws only what it is given. Every user action is reported through the
 * callbacks, so it can be previewed with plain data and default no-op handlers.
 */
@Composable
fun TaxiReservationScreen(
    localize: Localize = localLanguage.current,
    state: TaxiReservationViewModel.ReservationUiState,
    payload: AppFetchTaxiCarTypePayload?,
    onBackClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {},
    onRateInfoClick: () -> Unit = {},
    onTaxiTypeSelected: (AppFetchTaxiCarTypePayload) -> Unit = {},
    onScheduleClick: () -> Unit = {},
    onBookNowClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(AppColor.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The start icon goes back and the end icon opens booking history.
        SwdActionBar(
            startIcon = R.drawable.ic_back,
            endIcon = R.drawable.ic_history,
            title = localize.byKey("airport_taxi"),
            onEndClick = onHistoryClick,
            onStartClick = onBackClick,
        )

        // The three states are mutually exclusive. Only Success shows the airport, the car types
        // and the booking buttons.
        when (state) {
            // A full-screen error whose button runs onRetryClick, which the route wires to
            // fetchData.
            ReservationUiState.Error -> {
                SwdAlertContent(
                    painter = null,
                    title = localize.byKey("error_dialog_default_title"),
                    body = localize.byKey("error_dialog_default_description"),
                    buttonText = localize.byKey("button_retry"),
                    onClick = onRetryClick,
                )
            }

            // A placeholder fills the area below the action bar while data loads.
            ReservationUiState.Loading -> {
                ReservationHolder(modifier = Modifier.fillMaxSize())
            }

            is ReservationUiState.Success -> {

                // Shows the origin airport taken from the success payload.
                AirportSection(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    localize = localize,
                    data = state.airport,
                )

                // The airport's taxi remark appears in a rounded highlighted box, with "-" shown
                // when the remark is null.
                Text(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth()
                        .background(AppColor.sec200, shape = RoundedCornerShape(10.dp))
                        .padding(10.dp),
                    text = state.airport.airportTaxiRemark ?: "-",
                    style = AppTypography.descriptionBold
                )

                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = localize.byKey("airport_taxi_select_taxi"),
                        style = AppTypography.subHeadBold.copy(color = AppColor.primary100),
                    )
                    // The information icon is the only trigger for rate info. Its
                    // contentDescription is empty.
                    Icon(
                        modifier = Modifier
                            .onClickable(onClick = onRateInfoClick)
                            .padding(horizontal = 8.dp)
                            .size(18.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_information),
                        contentDescription = ""
                    )
                }
                // weight(1f) gives the list whatever height the Column has left. This keeps the
                // button row pinned below the list instead of pushed off screen by a long list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // An item is highlighted when its carTypeId equals the selected payload's
                    // carTypeId. A tap reports the item upward, and the screen redraws once the
                    // view model updates its selection.
                    items(state.taxi) { item ->
                        ItemTaxiType(
                            modifier = Modifier
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                )
                                .fillMaxWidth(),
                            data = item,
                            selected = item.carTypeId == payload?.carTypeId,
                        ) {
                            onTaxiTypeSelected(item)
                        }
                    }
                }

                // Both buttons use weight(1f), so they share the row width equally, with 6 dp
                // inner padding on each side of the gap.
                Row(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    SwdButton(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 6.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        style = SwdButtonStyle.OUTLINE_PRIMARY,
                        text = localize.byKey("airport_taxi_schedule"),
                        headingIcon = R.drawable.ic_calendar_time,
                        onClick = onScheduleClick
                    )
                    SwdButton(
                        modifier = Modifier
                            .padding(start = 6.dp, end = 16.dp)
                            .fillMaxWidth()
                            .weight(1f),
                        text = localize.byKey("airport_taxi_book_now"),
                        onClick = onBookNowClick,
                    )
                }
            }
        }
    }
}

/**
 * Renders the success layout with sample data and no view model, so the preview needs no Hilt or
 * network.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewTaxiReservationScreen() {
    val context = LocalContext.current
    // The preview builds its own Localize from shared preferences to pass in, instead of relying
    // on the LocalLanguage default.
    val preference = CommonSharedPreference(context)
    val localize = Localize(preference)
    // All airport fields are null, so the remark box shows "-".
    val payload = AppFetchOriginAirportPayload(
        airportIata = null,
        airportName = null,
        airportTaxiRemark = null,
    )
    // One sample car type, enough to show a single list row.
    val list: MutableList<AppFetchTaxiCarTypePayload> = mutableListOf(
        AppFetchTaxiCarTypePayload(
            carTypeId = 4,
            carTypeBaggageSize = "0.9 x 1 x 0.7 meter up to 200 kg",
            carTypeName = "Standard metered",
            carTypeCapacity = 0,
            carTypeDescription = "stadard taxi",
            carTypeImage = ""
        )
    )
    // With payload set to null, nothing matches carTypeId 4, so the sample row is drawn
    // unselected.
    TaxiReservationScreen(
        localize = localize,
        state = ReservationUiState.Success(payload, list),
        payload = null,
    )
}

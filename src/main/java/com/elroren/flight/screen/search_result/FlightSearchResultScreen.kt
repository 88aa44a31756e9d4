/*
 * Shows the results of a flight search and handles tracking and notification actions on them.
 * FlightSearchResultRoute collects the view model's state and one-shot events and turns them into
 * local flags that show dialogs, sheets and toasts. It passes user actions from the stateless
 * FlightSearchResultScreen to the view model or the NavController. A bell tap on a flight follows
 * one of several paths: a flight that already notifies asks to confirm disabling; otherwise, if
 * system notifications are on, the view model enables it directly; otherwise a permission request
 * runs, and its result leads to a first-time dialog, a direct enable, or a dialog pointing to the
 * app's notification settings. A result left by the flight detail screen in the saved state handle
 * is applied to the list and then removed.
 */
package com.elroren.flight.screen.search_result

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import com.elroren.shared.component.dialog.SwdAlertDialog
import com.elroren.core_ui.component.utilities.ErrorDialog as ErrorAlertDialog
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.core_ui.component.view.SwdToast
import com.elroren.shared.component.view.SwdToastType
import com.elroren.flight.R
import com.elroren.flight.bundle.FlightDetailBundle
import com.elroren.flight.component.ImageAlertDialog
import com.elroren.flight.component.LoginBottomSheet
import com.elroren.flight.component.NotificationEnabledDialog
import com.elroren.flight.component.NotificationPermissionRequest
import com.elroren.flight.screen.search_result.component.DateSelectorVerticalGrid
import com.elroren.flight.screen.search_result.component.FlightSearchResultList
import com.elroren.flight.screen.search_result.component.FlightTutorialNotify
import com.elroren.model.payload.AppSearchFlightPayload
import datepicker.DatePickerBottomSheet
import dateutil.formatDate
import flightnavigation.FlightRoute
import flightshared.FlightSharedViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalization
import com.elroren.core_ui.localization.LocalizedStringProvider as Localization
import searchresult.DateItem
import searchresult.FlightSearchResultEmpty
import searchresult.FlightSearchResultHeader
import com.elroren.shared.component.view.SwdAppTheme

/**
 * Stateful entry point that owns every dialog flag, so FlightSearchResultScreen only draws the
 * current state and reports clicks upward.
 */
@Composable
fun FlightSearchResultRoute(
    model: FlightSearchResultViewModel = hiltViewModel(),
    sharedViewModel: FlightSharedViewModel,
    navController: NavController,
    bundle: FlightRoute.SearchResult,
) {
    val context = LocalContext.current
    // Reading `.value` here makes the whole route recompose on each new UiState, which rebuilds
    // the subtitle and redraws the screen.
    val uiState = model.uiState.collectAsState().value

    // dialog, sheet and toast states
    var permissionRequest by remember { mutableStateOf<Pair<Boolean, String>?>(null) }
    // Set only by a ShowTutorial event, and cleared when the screen reports the tutorial was
    // dismissed.
    var showTutorial by remember { mutableStateOf(false) }
    var showCalendar by remember { mutableStateOf(false) }
    // A non-null value shows the login sheet; trackFlight's onLoginRequired callback supplies it,
    // and it is carried into the Login route on confirm.
    var pendingPayload by remember { mutableStateOf<AppSearchFlightPayload?>(null) }
    // A non-null value shows the disable confirmation for that flight, and either button sets it
    // back to null.
    var disableFlightId by remember { mutableStateOf<String?>(null) }
    // Set only after permission is granted and isFirstTimeNotification returns true, so the
    // enabled dialog comes before the actual enable call.
    var firstNotifyFlightId by remember { mutableStateOf<String?>(null) }
    var showNotificationSettingDialog by remember { mutableStateOf(false) }
    // First is visibility and second is the message; dismissing resets it to (false, "").
    var errorAlert by remember { mutableStateOf(Pair(false, "")) }
    var showLimitDialog by remember { mutableStateOf(false) }
    // The default and error toasts are separate, so both can be visible at once, both aligned to
    // the bottom centre.
    var toastMessage by remember { mutableStateOf<String?>(null) }
    var errorToastMessage by remember { mutableStateOf<String?>(null) }

    // result returned by the flight detail screen
    val flightDetailBundle = navController.currentBackStackEntry
        ?.savedStateHandle
        ?.get<FlightDetailBundle>("BACK_STACK_FLIGHT_DETAIL")

    // Keyed on the bundle object, so it reruns when the detail screen leaves a new result.
    // Removing the key stops the same result from being applied again; on a later recomposition
    // the read returns null, and the rerun only removes again.
    LaunchedEffect(flightDetailBundle) {
        flightDetailBundle?.let {
            // Syncs the list's bell state with whatever the user changed on the detail screen.
            model.updateFlightNotification(it.flightId, it.isNotify)
        }
        navController.currentBackStackEntry
            ?.savedStateHandle
            ?.remove<FlightDetailBundle>("BACK_STACK_FLIGHT_DETAIL")
    }

    LaunchedEffect(Unit) {
        // collectLatest cancels the previous handler when a new event arrives, which is harmless
        // here because each branch only assigns state.
        model.event.collectLatest { event ->
            when (event) {
                is FlightSearchResultViewModel.Event.ShowTutorial -> {
                    showTutorial = true
                }

                is FlightSearchResultViewModel.Event.ShowError -> {
                    errorAlert = Pair(true, event.message)
                }

                is FlightSearchResultViewModel.Event.NotificationEnabled -> {
                    // The count lives in the shared view model so other screens see it, and it
                    // feeds the header badge through notificationCount below.
                    sharedViewModel.trackedFlightCount.intValue = event.count
                    toastMessage = model.localization.getString("enable_noti_toast")
                }

                is FlightSearchResultViewModel.Event.NotificationDisabled -> {
                    sharedViewModel.trackedFlightCount.intValue = event.count
                    errorToastMessage = model.localization.getString("flight_disabled_toast")
                }

                is FlightSearchResultViewModel.Event.TrackingLimitReached -> {
                    showLimitDialog = true
                }
            }
        }
    }

    // Keyed on Unit, so the view event is sent once each time this route enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        val preference = model.sharedPreference
        val event = AnalyticsEvent.SearchResultView(preference.getUserId(), preference.getLanguage()).toModel()
        AnalyticsTracker.track(event, context)
    }

    // Lifecycle owners replay ON_CREATE to observers added after creation, so initSearch also runs
    // when this effect is attached to an already created entry.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.initSearch(bundle)
    }

    // Back press behaves the same as the header's back and search-edit buttons: all three pop one
    // entry.
    BackHandler {
        navController.popBackStack()
    }

    // Loading and this error are drawn by SwdAppTheme itself; one-shot ShowError events use the
    // separate errorAlert dialog instead.
    val isLoading = model.loadingState.collectAsState().value
    val newError = model.newErrorState.collectAsState().value

    SwdAppTheme(
        systemBar = SwdSystemBar.DARK,
        isSystemBarVisible = true,
        localization = model.localization,
        backgroundColor = Color(0xFFEAF4FF),
        isLoading = isLoading,
        error = newError,
        onErrorDismiss = { model.clearError() },
    ) { paddingValues ->
        Box {
            val searchInfo = uiState.searchInfo
            // Turns the stored yyyy-MM-dd date into dd MMM yyyy with English month names, whatever
            // the app language is.
            val date = formatDate(searchInfo.date, "yyyy-MM-dd", "dd MMM yyyy", "en")
            // A flight-number search puts the number before the date; a route search puts the
            // route name there instead.
            val subtitle = if (searchInfo.flightNumber.isNotEmpty()) {
                searchInfo.flightNumber + " | " + date + "  | "
            } else {
                searchInfo.routeName + " | " + date + "  | "
            }

            // Everything the screen needs comes in as values and callbacks; all state changes
            // happen in this route.
            FlightSearchResultScreen(
                uiState = uiState,
                contentPadding = paddingValues,
                title = searchInfo.title,
                subtitle = subtitle,
                notificationCount = sharedViewModel.trackedFlightCount.intValue,
                showTutorial = showTutorial,
                onBackClick = { navController.popBackStack() },
                onSearchEditClick = { navController.popBackStack() },
                onMyFlightClick = { model.openMyFlight(context, navController) },
                onFlightClick = { flightId -> model.openFlightDetail(context, navController, flightId) },
                onTrackClick = { flightId ->
                    model.trackFlight(flightId, onLoginRequired = { pendingPayload = it })
                },
                onNotifyClick = { flightId, isNotify ->
                    if (isNotify) {
                        // A flight that already notifies needs confirmation before it is turned
                        // off, so only the dialog flag is set here.
                        disableFlightId = flightId
                    } else if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        model.enableNotification(flightId)
                    } else {
                        // The pair records which flight to enable once the permission result comes
                        // back.
                        permissionRequest = Pair(true, flightId)
                    }
                },
                onLoadMore = { model.loadMore() },
                onDateSelect = { model.selectDate(it) },
                onCalendarClick = { showCalendar = true },
                onTutorialDismiss = { showTutorial = false },
            )

            if (showCalendar) {
                // LocalDate.now() is read on each recomposition, so the range is always two days
                // before today to 89 days after it.
                DatePickerBottomSheet(
                    selectedDate = null,
                    minDate = LocalDate.now().minusDays(2),
                    maxDate = LocalDate.now().plusDays(89),
                    onDateSelected = { model.selectCalendarDate(it) },
                    onDismiss = { showCalendar = false },
                )
            }

            val enabledFlightId = firstNotifyFlightId
            val localization = model.localization
            if (enabledFlightId != null) {
                // marks the first-time notification dialog as shown for the current user
                val notificationPreference = model.notificationPreference
                // The key includes the user id, so the flag is stored per user. It is written as
                // soon as the dialog composes, before the user taps its button.
                notificationPreference.sharedPreferences.edit()
                    .putBoolean(
                        "KEY_FLIGHT_FIRST_TIME_NOTIFICATION_" + notificationPreference.preference.getUserId(),
                        true
                    )
                    .apply()
                // The enable call is deferred until the button is tapped, and clearing
                // firstNotifyFlightId in the same handler closes the dialog.
                NotificationEnabledDialog(
                    localization = localization,
                    buttonText = localization.getString("button_great"),
                    onButtonClick = {
                        model.enableNotification(enabledFlightId)
                        firstNotifyFlightId = null
                    },
                )
            }

            // Copying the state into a local val lets the click handlers capture a non-null id
            // even after the state is reset.
            val flightIdToDisable = disableFlightId
            if (flightIdToDisable != null) {
                // Confirming disables notifications for the captured flight and closes the dialog;
                // cancelling only closes it.
                SwdAlertDialog(
                    title = localization.getString("disable_noti_title"),
                    message = localization.getString("disable_noti_message"),
                    positiveText = localization.getString("button_disable"),
                    negativeText = localization.getString("button_cancel"),
                    positiveButtonStyle = SwdButtonStyle.SECONDARY,
                    cancelable = true,
                    onPositiveClick = {
                        model.disableNotification(flightIdToDisable)
                        disableFlightId = null
                    },
                    onNegativeClick = { disableFlightId = null },
                )
            }

            // Shown after a TrackingLimitReached event. The negative button closes it, and the
            // positive button opens the MyFlight route.
            if (showLimitDialog) {
                ImageAlertDialog(
                    image = R.drawable.imv_bell_warning,
                    title = localization.getString("flight_tracking_limit"),
                    message = localization.getString("flight_tracking_track"),
                    positiveText = localization.getString("button_go_to_myflight"),
                    negativeText = localization.getString("button_may_be_later"),
                    onPositiveClick = { navController.navigate(FlightRoute.MyFlight) },
                    onNegativeClick = { showLimitDialog = false },
                    cancelable = true,
                )
            }

            if (errorAlert.first) {
                // Shows the message from the latest ShowError event; a newer event replaces the
                // message while the dialog is open.
                ErrorAlertDialog(
                    localization = localization,
                    message = errorAlert.second,
                    onDismiss = { errorAlert = Pair(false, "") },
                )
            }

            // Reached only from onPermanentlyDenied, when the app cannot ask again and the user
            // must turn notifications on in system settings.
            if (showNotificationSettingDialog) {
                SwdAlertDialog(
                    title = localization.getString("dialog_enable_noti_title"),
                    message = localization.getString("dialog_enable_noti_description"),
                    positiveText = localization.getString("button_setting"),
                    negativeText = localization.getString("button_cancel"),
                    cancelable = true,
                    onPositiveClick = {
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        )
                        showNotificationSettingDialog = false
                    },
                    onNegativeClick = { showNotificationSettingDialog = false },
                )
            }

            val payload = pendingPayload
            if (payload != null) {
                // Keyed on the payload, so the login view event is logged once per distinct
                // pending payload, not on every recomposition while the sheet is open.
                LaunchedEffect(payload) {
                    val preference = model.sharedPreference
                    val event = AnalyticsEvent.LoginView(
                        preference.getUserId(),
                        preference.getLanguage(),
                        "search_result"
                    ).toModel()
                    AnalyticsTracker.track(event, context)
                }
                // Confirming carries the payload into the Login route so the tracked search can
                // continue there. Both paths clear pendingPayload, which closes the sheet.
                LoginBottomSheet(
                    onConfirm = {
                        navController.navigate(FlightRoute.Login(payload))
                        pendingPayload = null
                    },
                    onDismiss = { pendingPayload = null },
                )
            }

            val request = permissionRequest
            if (request != null) {
                // The only place that sets a pair here passes true, and every outcome below resets
                // the state to null.
                val (isRequested, flightId) = request
                if (isRequested) {
                    // Each callback clears permissionRequest so the request is not composed again
                    // and shown twice.
                    NotificationPermissionRequest(
                        onGranted = {
                            if (model.isFirstTimeNotification()) {
                                firstNotifyFlightId = flightId
                            } else {
                                model.enableNotification(flightId)
                            }
                            permissionRequest = null
                        },
                        onDenied = { permissionRequest = null },
                        onPermanentlyDenied = {
                            showNotificationSettingDialog = true
                            permissionRequest = null
                        },
                    )
                }
            }

            val toast = toastMessage
            if (toast != null) {
                // Only dismissal clears the message, so a repeated identical message while visible
                // is not shown as a new toast.
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    type = SwdToastType.DEFAULT,
                    message = toast,
                    onDismiss = { toastMessage = null },
                )
            }

            val errorToast = errorToastMessage
            if (errorToast != null) {
                // Shown after a NotificationDisabled event, with the error style to set it apart
                // from the enable toast.
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    type = SwdToastType.ERROR,
                    message = errorToast,
                    onDismiss = { errorToastMessage = null },
                )
            }
        }
    }
}

/**
 * Stateless apart from the bell geometry; every callback has a no-op default, so callers pass only
 * what they handle.
 */
@Composable
fun FlightSearchResultScreen(
    localization: Localization = LocalLocalization.current,
    uiState: FlightSearchResultViewModel.UiState,
    contentPadding: PaddingValues = PaddingValues(),
    title: String? = null,
    subtitle: String? = null,
    notificationCount: Int,
    showTutorial: Boolean = false,
    onBackClick: () -> Unit = {},
    onSearchEditClick: () -> Unit = {},
    onMyFlightClick: () -> Unit = {},
    onFlightClick: (String) -> Unit = {},
    onTrackClick: (String) -> Unit = {},
    onNotifyClick: (String, Boolean) -> Unit = { _, _ -> },
    onLoadMore: () -> Unit = {},
    onDateSelect: (DateItem) -> Unit = {},
    onCalendarClick: () -> Unit = {},
    onTutorialDismiss: () -> Unit = {},
) {
    // Needed to convert the top content padding from dp to pixels when placing the tutorial
    // overlay.
    val density = LocalDensity.current
    // position and size of the bell icon, used by the tutorial overlay
    var bellOffset by remember { mutableStateOf(Offset(0f, 0f)) }
    // Both values stay zero until the list reports the bell, so a tutorial shown before a Success
    // result gets a zero offset and size.
    var bellSize by remember { mutableStateOf(Size(0f, 0f)) }

    Box {
        // Declared before the column, but zIndex(1f) draws it on top of the results.
        if (showTutorial) {
            FlightTutorialNotify(
                modifier = Modifier.zIndex(1f),
                message = localization.getString("tap_bell_noti"),
                bellOffset = bellOffset,
                bellSize = bellSize,
                onDismiss = onTutorialDismiss,
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFEAF4FF))
        ) {
            FlightSearchResultHeader(
                modifier = Modifier.fillMaxWidth(),
                localization = localization,
                title = title,
                subtitle = subtitle,
                notificationCount = notificationCount,
                onBackClick = onBackClick,
                onSearchEditClick = onSearchEditClick,
                onMyFlightClick = onMyFlightClick,
            ) {
                // The date grid is passed as the header's trailing content lambda, so it is laid
                // out inside the header.
                DateSelectorVerticalGrid(
                    modifier = Modifier,
                    dates = uiState.dates,
                    onDateSelect = onDateSelect,
                    onCalendarClick = onCalendarClick,
                )
            }

            // Only these three result types draw a body; any other state shows just the header and
            // date grid.
            when (uiState.result) {
                is FlightSearchResultViewModel.ResultState.NotFound -> {
                    FlightSearchResultEmpty(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        image = R.drawable.ic_not_found,
                        title = localization.getString("flight_not_found_title"),
                        description = localization.getString("flight_not_found_description"),
                    )
                }

                is FlightSearchResultViewModel.ResultState.SearchLimit -> {
                    FlightSearchResultEmpty(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                        title = localization.getString("search_limit_title"),
                        description = localization.getString("search_limit_message"),
                    )
                }

                is FlightSearchResultViewModel.ResultState.Success -> {
                    // The branch already matched Success, and this cast repeats that check to
                    // reach flights and hasMore.
                    val result = uiState.result as FlightSearchResultViewModel.ResultState.Success
                    FlightSearchResultList(
                        modifier = Modifier.fillMaxWidth(),
                        localization = localization,
                        flights = result.flights,
                        hasMore = result.hasMore,
                        onBellPositioned = { offset, size ->
                            val topPadding = with(density) { contentPadding.calculateTopPadding().toPx() }
                            bellOffset = Offset(offset.x, offset.y - topPadding)
                            bellSize = size
                        },
                        onItemClick = { onFlightClick(it) },
                        onNotifyClick = { (flightId, isNotify) -> onNotifyClick(flightId, isNotify) },
                        onTrackClick = { onTrackClick(it) },
                        onLoadMore = onLoadMore,
                    )
                }

                else -> {}
            }
        }
    }
}

/*
 * Builds the flight detail screen. A route composable connects view model state, one-shot UI
 * events and a set of remembered dialog flags to a stateless screen. That screen draws either a
 * loading view or the loaded flight with its header, cards, banners, procedure sections and quick
 * actions. Enabling notifications runs as a chain of overlays: a permission request, then a Next
 * button, then a guide sheet that reloads the view model. Every exit path (system back, the top
 * bar back arrow and a Close event) goes through returnFlightDetailResult, which reports whether
 * the notify state changed since the screen opened.
 */
package com.elroren.flight.screen.flight_detail

import analytics.AnalyticsEvents
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.core_ui.component.dialog.SwdConfirmDialog
import com.elroren.core_ui.component.utilities.SwdMessageDialog
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.shared.component.view.SwdImageType
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.core_ui.component.view.SwdToast
import com.elroren.shared.component.view.SwdToastType
import com.elroren.flight.bundle.FlightDetailBundle
import com.elroren.flight.component.BottomNextButton
import com.elroren.flight.component.FlightActionDialog
import com.elroren.flight.component.ImageDialog
import com.elroren.flight.component.NotificationPermissionRequest
import com.elroren.flight.screen.flight_detail.component.FlightDetailBannerSection
import com.elroren.flight.screen.flight_detail.component.NotificationGuideSheet
import com.elroren.model.payload.AppFetchAppBannerPayload
import com.elroren.model.payload.AppFetchFlightDetailPayload
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.shared.component.view.SwdImage
import components.SwdTopBar
import design.BodyTextStyle
import design.HeadlineTextStyle
import design.NeutralWhite
import design.SurfaceColor
import design.TextOnPrimaryColor
import design.TextPrimaryColor
import design.TitleTextStyle
import detailui.FlightDetailInfoCard
import detailui.FlightDetailLoading
import detailui.FlightDetailNotifyCard
import detailui.FlightDetailQuickActionsCardView
import detailui.ProcedureSection
import com.elroren.shared.component.modifier.onClickable as debounceClickable
import java.io.Serializable
import kotlinx.coroutines.launch
import lang.LangService
import lang.LocalLangService
import navigation.FlightDetailDestination
import navigation.navigateToFlightMap
import navigation.navigateToMyFlight
import com.elroren.resource.R
import com.elroren.common.extension.getActivity
import utils.toDisplayText

/**
 * Flight Detail Route for Flight Module
 * This Fun used to call for the Flight Detail screen.
 */
@Composable
fun FlightDetailRoute(
    flightDetailViewModel: FlightDetailViewModel = hiltViewModel(),
    navController: NavController,
    bundle: FlightDetailDestination.Args
) {
    // The context is captured once and passed to analytics, to the view model click handlers and
    // to the notification settings intent.
    val context = LocalContext.current
    // This scope is tied to the composition, so the Next button can run the suspending refresh
    // after its click lambda has already returned.
    val scope = rememberCoroutineScope()

    // Each flag or nullable value from here down drives one overlay in the Box below. Setting it
    // shows the overlay, and that overlay's own callbacks reset it. They use remember rather than
    // rememberSaveable, so they survive recomposition but not a configuration change.
    val showNotificationPermission = remember { mutableStateOf(false) }
    // Pairs visibility with the message text. The reset value (false, "") only hides the dialog;
    // the text is read only while the flag is true.
    val messageDialog = remember { mutableStateOf(Pair(false, "")) }
    val showNotificationNext = remember { mutableStateOf(false) }
    val showNotificationGuide = remember { mutableStateOf(false) }
    val showTrackingLimit = remember { mutableStateOf(false) }
    val showFlightLanded = remember { mutableStateOf(false) }
    val showNotificationSetting = remember { mutableStateOf(false) }
    // Set by the quick actions arrival callback. A non-null id shows the disable-notification
    // confirmation for that flight; null hides it.
    val disableNotifyFlightId = remember { mutableStateOf<String?>(null) }
    // Set by the quick actions departure callback. A non-null id shows the delete confirmation for
    // that flight.
    val deleteFlightId = remember { mutableStateOf<String?>(null) }
    // Holds the flight whose action dialog is open. It also keys the popup analytics effect, so
    // the popup is logged once per selected payload.
    val selectedFlight = remember { mutableStateOf<AppFetchFlightDetailPayload?>(null) }
    // The default and error toasts have separate slots, so both can be on screen at the same time.
    val toastMessage = remember { mutableStateOf<String?>(null) }
    val errorToastMessage = remember { mutableStateOf<String?>(null) }

    // Loads the screen data for the navigation args when the lifecycle reaches ON_CREATE. The
    // guide sheet's dismissal calls init again with the same bundle to reload the screen.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        flightDetailViewModel.init(bundle)
    }

    // Keyed on Unit, so the view event is logged once each time the route enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        val analytics = flightDetailViewModel.analytics
        val sharedPreference = flightDetailViewModel.sharedPreference
        analytics.logEvent(
            AnalyticsEvents.FlightDetailView(sharedPreference.getUserId(), sharedPreference.getLanguage()).toEvent(),
            context
        )
    }

    LaunchedEffect(Unit) {
        // Collects view model events for as long as the route stays composed. Each event sets a
        // flag or a message that shows an overlay. Close takes isNotifyUser from the event itself
        // rather than reading the view model field.
        flightDetailViewModel.uiEvent.collect { event ->
            when (event) {
                is FlightDetailViewModel.UiEvent.ShowToast -> toastMessage.value = event.message
                is FlightDetailViewModel.UiEvent.ShowErrorToast -> errorToastMessage.value = event.message
                is FlightDetailViewModel.UiEvent.FlightLanded -> showFlightLanded.value = true
                is FlightDetailViewModel.UiEvent.TrackingLimit -> showTrackingLimit.value = true
                is FlightDetailViewModel.UiEvent.ShowMessage -> messageDialog.value = Pair(true, event.message)
                is FlightDetailViewModel.UiEvent.Close -> returnFlightDetailResult(
                    navController,
                    event.isNotifyUser,
                    bundle.isNotifyUser,
                    bundle.flightId
                )
            }
        }
    }

    // System back compares the view model's current isNotifyUser with the value the screen was
    // opened with. For example, opened with false and now true, the caller gets RESULT_OK.
    BackHandler {
        returnFlightDetailResult(
            navController,
            flightDetailViewModel.isNotifyUser,
            bundle.isNotifyUser,
            bundle.flightId
        )
    }

    // Arguments are positional: a dark system bar, a flag, the localizer, a white background, and
    // the loading and error states collected from the view model. Dismissing the error clears it
    // in the view model.
    SwdAppTheme(
        SwdSystemBar.DARK,
        true,
        flightDetailViewModel.localize,
        Color.NeutralWhite,
        flightDetailViewModel.loadingState.collectAsState().value,
        flightDetailViewModel.newErrorState.collectAsState().value,
        { flightDetailViewModel.clearError() }
    ) {
        // Later children of the Box draw above earlier ones, so every dialog and toast below sits
        // over the screen. The Box also gives the toasts a parent to align to at the bottom
        // center.
        Box {
            FlightDetailScreen(
                gsService = LocalLangService.current,
                stateUi = flightDetailViewModel.uiState.collectAsState().value,
                stateButtonUi = flightDetailViewModel.buttonState.collectAsState().value,
                bannerList = flightDetailViewModel.bannerList,
                arrivalProcedureList = flightDetailViewModel.arrivalProcedureList,
                departureProcedureList = flightDetailViewModel.departureProcedureList,
                onBack = {
                    returnFlightDetailResult(
                        navController,
                        flightDetailViewModel.isNotifyUser,
                        bundle.isNotifyUser,
                        bundle.flightId
                    )
                },
                onNotify = {
                    flightDetailViewModel.onClickNotify(context)
                },
                onBannerClick = { appFetchAppBannerPayload: AppFetchAppBannerPayload ->
                    flightDetailViewModel.onClickBanner(appFetchAppBannerPayload, context)
                },
                onBannerClose = { appFetchAppBannerPayload: AppFetchAppBannerPayload ->
                    flightDetailViewModel.onCloseBanner(
                        appFetchAppBannerPayload,
                        context
                    )
                },
                onAllClick = { flightDetailViewModel.onClickAllFlightOffer(context) },
                onDetailClick = { appFetchFlightDetailPayload: AppFetchFlightDetailPayload ->
                    flightDetailViewModel.onClickFlightDetail(appFetchFlightDetailPayload, context) {
                        // This lambda is handed to the view model; when the view model invokes it,
                        // the permission request overlay appears.
                        showNotificationPermission.value = true
                    }
                },
                onArrivalClick = { appFetchFlightDetailPayload: AppFetchFlightDetailPayload ->
                    disableNotifyFlightId.value = appFetchFlightDetailPayload.flightId
                },
                onDepartureClick = { appFetchFlightDetailPayload: AppFetchFlightDetailPayload ->
                    deleteFlightId.value = appFetchFlightDetailPayload.flightId
                },
                onFlightClick = { appFetchFlightDetailPayload: AppFetchFlightDetailPayload ->
                    selectedFlight.value = appFetchFlightDetailPayload
                },
            )

            val localize = flightDetailViewModel.localize

            // Reading into a local lets the confirm lambda keep a non-null id even after the state
            // is cleared.
            val disableFlightId = disableNotifyFlightId.value
            if (disableFlightId != null) {
                // Confirm disables the notification first and then closes the dialog; cancel only
                // closes it.
                SwdConfirmDialog(
                    title = localize.text("disable_noti_title"),
                    message = localize.text("disable_noti_message"),
                    confirmText = localize.text("button_disable"),
                    cancelText = localize.text("button_cancel"),
                    confirmButtonStyle = SwdButtonStyle.SECONDARY,
                    isCancelable = true,
                    onConfirm = {
                        flightDetailViewModel.disableNotification(disableFlightId)
                        disableNotifyFlightId.value = null
                    },
                    onCancel = { disableNotifyFlightId.value = null }
                )
            }

            // Same pattern as the disable dialog, but confirming deletes the flight.
            val deleteId = deleteFlightId.value
            if (deleteId != null) {
                SwdConfirmDialog(
                    title = localize.text("delete_flight_title"),
                    message = localize.text("delete_flight_message"),
                    confirmText = localize.text("button_delete"),
                    cancelText = localize.text("button_cancel"),
                    confirmButtonStyle = SwdButtonStyle.SECONDARY,
                    isCancelable = true,
                    onConfirm = {
                        flightDetailViewModel.deleteFlight(deleteId)
                        deleteFlightId.value = null
                    },
                    onCancel = { deleteFlightId.value = null }
                )
            }

            val flight = selectedFlight.value
            if (flight != null) {
                // Keyed on the payload, so reopening with a different flight logs again, while
                // recomposition with the same flight does not.
                LaunchedEffect(flight) {
                    val sharedPreference = flightDetailViewModel.sharedPreference
                    val popupEvent = AnalyticsEvents.PopupView(
                        sharedPreference.getUserId(),
                        sharedPreference.getLanguage(),
                        "flight_detail"
                    ).toEvent()
                    flightDetailViewModel.analytics.logEvent(popupEvent, context)
                }
                // Confirm clears the selection before navigating to the map, so the dialog is not
                // composed again.
                FlightActionDialog(
                    onConfirm = {
                        selectedFlight.value = null
                        navController.navigateToFlightMap(flight)
                    },
                    onDismiss = { selectedFlight.value = null }
                )
            }

            // Shown only after the first permission callback below has enabled notifications.
            if (showNotificationNext.value) {
                BottomNextButton(
                    localize,
                    localize.text("button_next"),
                    onClick = {
                        showNotificationNext.value = false
                        scope.launch {
                            // Both steps run in order in one coroutine, so the guide sheet appears
                            // only after refreshNotificationState has returned.
                            flightDetailViewModel.refreshNotificationState()
                            showNotificationGuide.value = true
                        }
                    }
                )
            }

            // Dismissing the guide re-runs init with the original bundle, so the screen reloads
            // after the guide closes.
            if (showNotificationGuide.value) {
                NotificationGuideSheet(
                    flightDetailViewModel.localize,
                    onDismiss = {
                        showNotificationGuide.value = false
                        flightDetailViewModel.init(bundle)
                    }
                )
            }

            // Confirm is forwarded to the view model with the bundle and leaves the flag as it is;
            // only cancel hides the dialog here.
            if (showFlightLanded.value) {
                ImageDialog(
                    image = R.drawable.imv_my_flight_empty,
                    title = localize.text("flight_landed_title"),
                    confirmText = localize.text("button_ok"),
                    onConfirm = { flightDetailViewModel.onFlightLanded(bundle) },
                    onCancel = { showFlightLanded.value = false },
                    isCancelable = true
                )
            }

            // Three positional callbacks. The first enables notification for the bundle and moves
            // on to the Next button, the second only hides the request, and the third swaps it for
            // the settings dialog.
            if (showNotificationPermission.value) {
                NotificationPermissionRequest(
                    {
                        showNotificationPermission.value = false
                        flightDetailViewModel.enableNotification(bundle)
                        showNotificationNext.value = true
                    },
                    { showNotificationPermission.value = false },
                    {
                        showNotificationPermission.value = false
                        showNotificationSetting.value = true
                    }
                )
            }

            // Confirm opens the system notification settings page for this app's package via
            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE.
            if (showNotificationSetting.value) {
                SwdConfirmDialog(
                    title = localize.text("dialog_enable_noti_title"),
                    message = localize.text("dialog_enable_noti_description"),
                    confirmText = localize.text("button_setting"),
                    cancelText = localize.text("button_cancel"),
                    isCancelable = true,
                    onConfirm = {
                        showNotificationSetting.value = false
                        context.startActivity(
                            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        )
                    },
                    onCancel = { showNotificationSetting.value = false }
                )
            }

            // Confirm navigates to My Flight without resetting the flag; cancel hides the dialog.
            if (showTrackingLimit.value) {
                ImageDialog(
                    image = R.drawable.imv_bell_warning,
                    title = localize.text("flight_tracking_limit"),
                    message = localize.text("flight_tracking_track"),
                    confirmText = localize.text("button_go_to_myflight"),
                    cancelText = localize.text("button_may_be_later"),
                    onConfirm = { navController.navigateToMyFlight() },
                    onCancel = { showTrackingLimit.value = false },
                    isCancelable = true
                )
            }

            // The toast's callback clears the message, so the same text can be shown again by a
            // later event.
            val toastText = toastMessage.value
            if (toastText != null) {
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    swdToastType = SwdToastType.DEFAULT,
                    text = toastText
                ) {
                    toastMessage.value = null
                }
            }

            val errorToastText = errorToastMessage.value
            if (errorToastText != null) {
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    swdToastType = SwdToastType.ERROR,
                    text = errorToastText
                ) {
                    errorToastMessage.value = null
                }
            }

            // Closing the message dialog resets it to the hidden state and then always navigates
            // to My Flight.
            if (messageDialog.value.first) {
                SwdMessageDialog(localize, messageDialog.value.second) {
                    messageDialog.value = Pair(false, "")
                    navController.navigateToMyFlight()
                }
            }
        }
    }
}

/**
 * Renders one UI state without holding any view model. All user actions leave through the
 * callbacks, and texts come from gsService.
 */
@Composable
internal fun FlightDetailScreen(
    gsService: LangService = LocalLangService.current,
    stateUi: FlightDetailViewModel.UiState,
    stateButtonUi: FlightDetailViewModel.ButtonUiState,
    bannerList: List<AppFetchAppBannerPayload>,
    arrivalProcedureList: List<AppFetchAppBannerPayload>,
    departureProcedureList: List<AppFetchAppBannerPayload>,
    onBack: () -> Unit = {},
    onNotify: () -> Unit = {},
    onBannerClick: (AppFetchAppBannerPayload) -> Unit = {},
    onBannerClose: (AppFetchAppBannerPayload) -> Unit = {},
    onAllClick: () -> Unit = {},
    onDetailClick: (AppFetchFlightDetailPayload) -> Unit = {},
    onArrivalClick: (AppFetchFlightDetailPayload) -> Unit = {},
    onDepartureClick: (AppFetchFlightDetailPayload) -> Unit = {},
    onFlightClick: (AppFetchFlightDetailPayload) -> Unit = {}
) {
    val scrollState = rememberScrollState()
    // A plain local written by the flight number's onGloballyPositioned and read by the scroll
    // effect below. Its value stays null until that text has been placed.
    var flightNumberBounds: Rect? = null

    // Despite its name, this is true only while the scroll offset is past the flight number, and
    // it decides whether the top bar shows a title.
    val isFlightDetailLoaded = remember { mutableStateOf(false) }
    val title = remember { mutableStateOf("") }
    // Expansion toggles for the departure and arrival procedure sections. Toggling one resets the
    // other, so at most one is true.
    val notifyMe = remember { mutableStateOf(false) }
    val removeNotify = remember { mutableStateOf(false) }

    // Shows the flight number in the top bar once it has been scrolled away
    LaunchedEffect(scrollState.value) {
        // Compares the scroll offset in pixels with the bottom of the flight number inside its
        // parent. For example, a bottom of 120 px and a scroll of 121 gives true, while 120 gives
        // false. No bounds yet gives false.
        isFlightDetailLoaded.value = flightNumberBounds?.let { scrollState.value > it.bottom } ?: false
    }

    // Only Loading and Success are drawn; any other state renders nothing.
    when (stateUi) {
        is FlightDetailViewModel.UiState.Loading -> {
            // The loading view still gets onBack, so the user can leave before the data arrives.
            FlightDetailLoading(onBack)
        }

        is FlightDetailViewModel.UiState.Success -> {
            val flightDetail = stateUi.flightDetail
            // Runs on each recomposition. The title is the flight number once it has scrolled
            // away, or empty otherwise; a null flight number also gives an empty title.
            setTitle(
                title,
                if (isFlightDetailLoaded(isFlightDetailLoaded)) flightDetail.flightNumber ?: "" else ""
            )
            // The top bar stays fixed while the middle column scrolls, and the quick actions card
            // sits below the scrolling area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFEAF5FF))
            ) {
                SwdTopBar(
                    icon = R.drawable.ic_back,
                    mTitle = getTitle(title),
                    backgroundColor = SurfaceColor,
                    contentColor = Color(0xFF03263C),
                    onBackClick = onBack
                )
                // weight(1f) gives the scrolling area the height left over after the top bar and
                // the quick actions card, which keeps the card pinned at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(scrollState)
                        .padding(bottom = 16.dp)
                ) {
                    // Dark header block with only its bottom corners rounded, framing the route
                    // and airline row.
                    Column(
                        modifier = Modifier
                            .background(
                                Color(0xFF03263C),
                                RoundedCornerShape(bottomEnd = 25.dp, bottomStart = 25.dp)
                            )
                            .padding(horizontal = 16.dp)
                    ) {
                        // Origin is aligned to the start, destination to the end, and the plane
                        // icon with the flight number to the center, all overlapping in one Box.
                        Box(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = flightDetail.originAirportIata.toDisplayText(),
                                modifier = Modifier.align(Alignment.CenterStart),
                                style = HeadlineTextStyle.copy(color = TextOnPrimaryColor)
                            )
                            Image(
                                painter = painterResource(R.drawable.ic_flight_detail),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.TopCenter)
                            )
                            Column(
                                modifier = Modifier.align(Alignment.Center),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_flight_default),
                                    contentDescription = null,
                                    tint = TextOnPrimaryColor
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                Text(
                                    text = flightDetail.flightNumber.toDisplayText(),
                                    modifier = Modifier.onGloballyPositioned {
                                        // The bounds are relative to the centered Column, which is
                                        // what the scroll effect compares against.
                                        flightNumberBounds = it.boundsInParent()
                                    },
                                    style = BodyTextStyle.copy(color = TextOnPrimaryColor)
                                )
                            }
                            Text(
                                text = flightDetail.destinationAirportIata.toDisplayText(),
                                modifier = Modifier.align(Alignment.CenterEnd),
                                style = HeadlineTextStyle.copy(color = TextOnPrimaryColor)
                            )
                        }
                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                                .fillMaxWidth()
                                .background(SurfaceColor, RoundedCornerShape(12.dp))
                                .padding(8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A missing logo is passed as an empty string.
                            SwdImage(
                                Modifier.size(36.dp),
                                flightDetail.airlineLogo11 ?: "",
                                SwdImageType.NONE,
                                contentScale = ContentScale.Fit
                            )
                            Column {
                                Text(
                                    text = flightDetail.airlineName.toDisplayText(),
                                    style = TitleTextStyle.copy(color = TextPrimaryColor)
                                )
                                Text(
                                    text = flightDetail.aircraftName.toDisplayText(),
                                    style = BodyTextStyle.copy(color = TextPrimaryColor)
                                )
                            }
                        }
                    }

                    FlightDetailInfoCard(
                        Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        gsService,
                        flightDetail,
                        onClick = onAllClick
                    )

                    // The whole notify card is clickable through the debounced onClickable
                    // modifier and forwards to onNotify.
                    FlightDetailNotifyCard(
                        Modifier
                            .padding(horizontal = 16.dp)
                            .debounceClickable(onClick = { onNotify() }),
                        gsService
                    )

                    // Flight Banner Section
                    FlightDetailBannerSection(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .fillMaxWidth(),
                        flightPayload = bannerList,
                        onSetPadding = true,
                        onSetCornerRadius = true,
                        onBannerClick = onBannerClick
                    )

                    // Departure Procedure Section
                    ProcedureSection(
                        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        gsService,
                        gsService.text("departure_procedure"),
                        departureProcedureList,
                        notifyMe.value,
                        {
                            // Opening departure closes arrival; tapping it again just collapses
                            // it.
                            notifyMe.value = !notifyMe.value
                            removeNotify.value = false
                        },
                        onBannerClose
                    )

                    // Arrival Procedure Section
                    ProcedureSection(
                        Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        gsService,
                        gsService.text("arrival_procedure"),
                        arrivalProcedureList,
                        removeNotify.value,
                        {
                            // The mirror of the departure toggle: opening arrival closes
                            // departure.
                            removeNotify.value = !removeNotify.value
                            notifyMe.value = false
                        },
                        onBannerClose
                    )
                }

                // Quick Actions Card
                FlightDetailQuickActionsCardView(
                    Modifier.fillMaxWidth(),
                    gsService,
                    stateButtonUi,
                    { onDetailClick(flightDetail) },
                    { onArrivalClick(flightDetail) },
                    { onDepartureClick(flightDetail) },
                    { onDetailClick(flightDetail) },
                    { onFlightClick(flightDetail) }
                )
            }
        }
    }
}

/**
 * Reads the scroll flag from its state holder.
 */
private fun isFlightDetailLoaded(isFlightDetailLoaded: MutableState<Boolean>): Boolean {
    return isFlightDetailLoaded.value
}

/**
 * Reads the current top bar title.
 */
private fun getTitle(title: MutableState<String>): String {
    return title.value
}

/**
 * Writes the title. It is called during composition, so changing it triggers another recomposition
 * only when the value differs.
 */
private fun setTitle(title: MutableState<String>, value: String) {
    title.value = value
}

/**
 * Builds a FlightDetailBundle from the flight id and the new notify value, then hands it back
 * under the key BACK_STACK_FLIGHT_DETAIL. If the navigation call returns false, it finishes the
 * host activity with the same bundle as its result instead.
 */
fun returnFlightDetailResult(
    navController: NavController,
    isNotifyUser: Boolean?,
    initialNotifyUser: Boolean?,
    flightId: String,
) {
    // Null counts as its own value here, so null versus false is a change.
    val isChanged = isNotifyUser != initialNotifyUser
    // Examples: initial false and now true gives (id, true); initial true and now false gives (id,
    // false); initial true and now null gives (id, false) with RESULT_OK; both null gives (id,
    // false) with RESULT_CANCELED.
    val result = FlightDetailBundle(flightId, if (isChanged && isNotifyUser != null) isNotifyUser else false)
    // Only a changed notify state is reported back as RESULT_OK
    val resultCode = if (isChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED
    // The boolean result here decides whether the activity fallback below runs.
    val res = navController.t()
    // The safe calls stop at the first null, in which case the result is not handed on along this
    // path.
    navController.h()
        ?.b()
        ?.d(result, "BACK_STACK_FLIGHT_DETAIL")
    // Fallback used when the navigation call returned false: the result goes back as an activity
    // result.
    if (!res) {
        // If no activity can be found from the navigation context, nothing is returned and nothing
        // is finished.
        val activity = navController.context.getActivity()
        if (activity != null) {
            val backIntent = Intent().apply {
                val value: Any = result
                if (value is Serializable) {
                    putExtra("BACK_STACK_FLIGHT_DETAIL", value)
                } else {
                    putExtra("BACK_STACK_FLIGHT_DETAIL", result)
                }
            }
            // The result code comes from isChanged, so an unchanged notify state finishes with
            // RESULT_CANCELED even though the intent still carries the bundle.
            activity.setResult(resultCode, backIntent)
            activity.finish()
        }
    }
}

/*
 * Shows the user's saved flights in an active tab and a history tab and sends the user's actions
 * back to a view model. MyFlightRoute holds the flags for the dialogs, the action sheet, the toast
 * and the tutorial. It refetches on every resume, reads a result the detail screen leaves in the
 * saved state handle, reacts to one-shot view-model events and logs analytics for each tab. It
 * then passes plain values and callbacks to MyFlightScreen. MyFlightScreen keeps only the measured
 * position and size of a list item and draws content according to which UiState variant it
 * receives.
 */
package com.elroren.flight.screen.my_flight

import analytics.AnalyticsEvent

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController

import com.elroren.shared.component.dialog.ShowBottomSheetAlertDialog as SwdDialog
import com.elroren.core_ui.component.utilities.ApiErrorDialog
import com.elroren.core_ui.component.utilities.ApiErrorView
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.core_ui.component.view.SwdToast
import com.elroren.shared.component.view.SwdToastType
import com.elroren.flight.bundle.FlightDetailBundle
import com.elroren.flight.component.FlightCardActionSheet
import com.elroren.flight.component.MyFlightList
import com.elroren.flight.component.MyFlightTabType
import com.elroren.flight.component.MyFlightTutorial
import com.elroren.flight.navigation.navigateToAddFlight
import com.elroren.flight.navigation.navigateToFlightDetail
import com.elroren.model.payload.AppFetchMyFlightPayload

import component.EmptyStateView
import com.elroren.shared.component.view.SwdAppTheme
import component.SwdHeader

import kotlinx.coroutines.flow.collectLatest

import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider

import com.elroren.resource.R

import shared.SharedViewModel

import tab.MyFlightTabPager

/**
 * Both view models are resolved through Hilt by default, while navController has to be supplied by
 * the caller.
 */
@Composable
fun MyFlightRoute(
    viewModel: MyFlightViewModel = hiltViewModel(),
    sharedViewModel: SharedViewModel = hiltViewModel(),
    navController: NavController
) {
    // The context is captured once during composition because the analytics calls and
    // openLoginRegister run inside lambdas and effects, where composition locals cannot be read.
    val context = LocalContext.current
    val flightDetailBundle = navController.currentBackStackEntry?.savedStateHandle
        ?.get<FlightDetailBundle>("BACK_STACK_FLIGHT_DETAIL")

    // A non-null id opens the disable-notification dialog, and setting it back to null closes it.
    val disableFlightId = remember { mutableStateOf<String?>(null) }
    // A non-null id opens the delete confirmation dialog, and setting it back to null closes it.
    val deleteFlightId = remember { mutableStateOf<String?>(null) }
    // A non-null flight shows the action sheet and starts the card analytics effect, which is
    // keyed on that flight.
    val selectedFlight = remember { mutableStateOf<AppFetchMyFlightPayload.Flight.FlightDetail?>(null) }
    // The first value says whether the dialog is shown and the second holds the request id it
    // displays. Both are reset to (false, "") when the user confirms.
    val errorDialog = remember { mutableStateOf(Pair(false, "")) }
    // The toast stays on screen as long as this is non-null, and its own onDismiss clears it.
    val toastMessage = remember { mutableStateOf<String?>(null) }
    // This is set only by the TutorialDisplay event and cleared only through onTutorialDismiss.
    val showTutorial = remember { mutableStateOf(false) }

    // The list is fetched again on every resume, including after returning from the add-flight or
    // detail screens, so it reflects changes made there.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.fetchMyFlight()
    }

    // Consume the result handed back from the flight detail screen
    LaunchedEffect(flightDetailBundle) {
        // Only a flight the user unfollowed in the detail screen has its id added to
        // removedFlightIds. A bundle that is still followed leaves the set unchanged.
        flightDetailBundle?.let { bundle ->
            if (!bundle.isFollowed) {
                viewModel.removedFlightIds.add(bundle.flightId)
            }
        }
        // The bundle is removed after it has been read so that the same result is not applied a
        // second time when this entry is shown again.
        navController.currentBackStackEntry?.savedStateHandle?.remove<FlightDetailBundle>("BACK_STACK_FLIGHT_DETAIL")
    }

    // The effect is keyed on Unit, so one collector starts when the route enters composition and
    // is cancelled when it leaves.
    LaunchedEffect(Unit) {
        viewModel.myFlightEvent.collectLatest { event ->
            when (event) {
                is MyFlightViewModel.MyFlightEvent.ApiError -> {
                    errorDialog.value = Pair(true, event.requestId)
                }
                is MyFlightViewModel.MyFlightEvent.RemoveSuccess -> {
                    val localizer = viewModel.localizer
                    toastMessage.value =
                        if (MyFlightTabType.entries[viewModel.selectedTab.intValue] == MyFlightTabType.ACTIVE) {
                            localizer.getString("flight_disabled_toast")
                        } else {
                            localizer.getString("flight_deleted_toast")
                        }
                    // This keeps the active flight count held in SharedViewModel in step with the
                    // count carried by the event.
                    sharedViewModel.activeFlightCount.intValue = event.countActive
                    // The id is added before updateUiState runs so that the rebuilt state can
                    // already see the removal.
                    viewModel.removedFlightIds.add(event.flightId)
                    viewModel.updateUiState()
                }
                is MyFlightViewModel.MyFlightEvent.TutorialDisplay -> {
                    showTutorial.value = true
                }
                is MyFlightViewModel.MyFlightEvent.LogAnalyticsGuestView -> {
                    val preference = viewModel.sharedPreference
                    // When no profile is stored, the user type falls back to an empty string.
                    val model = AnalyticsEvent.MyFlightGuest(
                        preference.getUserId(),
                        preference.getProfile()?.userType ?: ""
                    ).toModel()
                    viewModel.analyticsTracker.logEvent(model, context)
                }
            }
        }
    }

    // Screen view analytics for the selected tab
    LaunchedEffect(viewModel.selectedTab.intValue, viewModel.myFlightPayload.value) {
        // Nothing is logged until a payload has arrived. Because the effect is keyed on both the
        // tab index and the payload, it fires once for each tab switch and once for each new
        // payload. For example, switching from an active tab with 3 flights to an empty history
        // tab logs MyFlightHistoryEmpty.
        val payload = viewModel.myFlightPayload.value ?: return@LaunchedEffect
        val preference = viewModel.sharedPreference
        val model = when (MyFlightTabType.entries[viewModel.selectedTab.intValue]) {
            MyFlightTabType.ACTIVE -> {
                if (payload.active.isEmpty()) {
                    AnalyticsEvent.MyFlightActiveEmpty(
                        preference.getUserId(),
                        preference.getProfile()?.userType ?: ""
                    ).toModel()
                } else {
                    // The empty-tab events receive only the user type, while the events for
                    // non-empty tabs receive the whole profile object, which can be null.
                    AnalyticsEvent.MyFlightActive(preference.getUserId(), preference.getProfile()).toModel()
                }
            }
            MyFlightTabType.HISTORY -> {
                if (payload.history.isEmpty()) {
                    AnalyticsEvent.MyFlightHistoryEmpty(
                        preference.getUserId(),
                        preference.getProfile()?.userType ?: ""
                    ).toModel()
                } else {
                    AnalyticsEvent.MyFlightHistory(preference.getUserId(), preference.getProfile()).toModel()
                }
            }
        }
        viewModel.analyticsTracker.logEvent(model, context)
    }

    // The system back gesture pops the back stack, which is the same action as the header's back
    // icon.
    BackHandler {
        navController.popBackStack()
    }

    // The error state is collected outside the theme so that SwdAppTheme can show the error itself
    // and clear it through clearError.
    val errorState = viewModel.newErrorState.collectAsState().value

    SwdAppTheme(
        localizer = viewModel.localizer,
        backgroundColor = Color(0xFFFFFFFF),
        errorState = errorState,
        onErrorDismiss = { viewModel.clearError() }
    ) { paddingValues ->
        Box {
            // Collecting uiState inside the Box means that each new state recomposes the screen
            // and the overlays drawn after it.
            val uiState = viewModel.uiState.collectAsState().value
            // The overlays below are declared after the screen inside the same Box, so they are
            // drawn on top of it.
            MyFlightScreen(
                paddingValues = paddingValues,
                uiState = uiState,
                selectedTab = viewModel.selectedTab.intValue,
                showTutorial = showTutorial.value,
                onTutorialDismiss = {
                    viewModel.setTutorialShown()
                    showTutorial.value = false
                },
                onBack = { navController.popBackStack() },
                onRetry = { viewModel.fetchMyFlight() },
                onLoginRegister = { viewModel.openLoginRegister(context) },
                onFlightClick = { flight -> navController.navigateToFlightDetail(flight) },
                onAddFlight = {
                    viewModel.logAddFlight(context)
                    navController.navigateToAddFlight()
                },
                onFlightDelete = { flight -> deleteFlightId.value = flight.id },
                onFlightDisableNotification = { flight -> disableFlightId.value = flight.id },
                onFlightCardClick = { flight -> selectedFlight.value = flight },
                onTabSelected = { index -> viewModel.selectedTab.intValue = index }
            )

            val localizer = viewModel.localizer

            // Confirming calls disableNotification and then closes the dialog, while cancelling or
            // dismissing only closes it.
            disableFlightId.value?.let { flightId ->
                SwdDialog(
                    title = localizer.getString("disable_noti_title"),
                    message = localizer.getString("disable_noti_message"),
                    positiveText = localizer.getString("button_disable"),
                    negativeText = localizer.getString("button_cancel"),
                    positiveButtonStyle = SwdButtonStyle.SECONDARY,
                    isCancelable = true,
                    onPositiveClick = {
                        viewModel.disableNotification(flightId)
                        disableFlightId.value = null
                    },
                    onDismiss = { disableFlightId.value = null }
                )
            }

            // Confirming calls deleteFlight and then closes the dialog, while cancelling or
            // dismissing only closes it.
            deleteFlightId.value?.let { flightId ->
                SwdDialog(
                    title = localizer.getString("delete_flight_title"),
                    message = localizer.getString("delete_flight_message"),
                    positiveText = localizer.getString("button_delete"),
                    negativeText = localizer.getString("button_cancel"),
                    positiveButtonStyle = SwdButtonStyle.SECONDARY,
                    isCancelable = true,
                    onPositiveClick = {
                        viewModel.deleteFlight(flightId)
                        deleteFlightId.value = null
                    },
                    onDismiss = { deleteFlightId.value = null }
                )
            }

            selectedFlight.value?.let { flight ->
                LaunchedEffect(flight) {
                    val preference = viewModel.sharedPreference
                    val model = AnalyticsEvent.MyFlightCard(
                        preference.getUserId(),
                        preference.getProfile(),
                        if (MyFlightTabType.entries[viewModel.selectedTab.intValue] == MyFlightTabType.ACTIVE) {
                            "flight_card_active"
                        } else {
                            "flight_card_history"
                        }
                    ).toModel()
                    viewModel.analyticsTracker.logEvent(model, context)
                }
                // Confirming opens the flight's detail screen. Both confirming and dismissing
                // clear the selection, which closes the sheet.
                FlightCardActionSheet(
                    onConfirm = {
                        navController.navigateToFlightDetail(flight)
                        selectedFlight.value = null
                    },
                    onDismiss = { selectedFlight.value = null }
                )
            }

            toastMessage.value?.let { message ->
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    type = SwdToastType.ERROR,
                    message = message,
                    onDismiss = { toastMessage.value = null }
                )
            }

            // Confirming the API error dialog resets its state and then leaves this screen by
            // popping the back stack.
            if (errorDialog.value.first) {
                ApiErrorDialog(
                    localizer,
                    errorDialog.value.second,
                    {
                        errorDialog.value = Pair(false, "")
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}

/**
 * Every callback defaults to a no-op and the localizer defaults to the composition local, so the
 * screen can be rendered with nothing but a uiState.
 */
@Composable
fun MyFlightScreen(
    localizer: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    paddingValues: PaddingValues = PaddingValues(),
    uiState: MyFlightViewModel.UiState,
    selectedTab: Int = 0,
    showTutorial: Boolean = false,
    onTutorialDismiss: () -> Unit = {},
    onBack: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLoginRegister: () -> Unit = {},
    onFlightClick: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onAddFlight: () -> Unit = {},
    onFlightDelete: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onFlightDisableNotification: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onFlightCardClick: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onTabSelected: (Int) -> Unit = {}
) {
    // The density value converts the top padding from dp to pixels when the tutorial position is
    // computed.
    val density = LocalDensity.current
    // The offset and size start at zero and are filled in only by the history list's
    // onItemPositioned callback, so until then the tutorial receives zero values.
    val itemOffset = remember { mutableStateOf(Offset(0f, 0f)) }
    val itemSize = remember { mutableStateOf(Size(0f, 0f)) }

    Box {
        if (showTutorial) {
            // The tutorial is declared before the Column, but zIndex(1f) draws it above the list.
            // It highlights the area described by itemOffset, itemSize and a corner radius of 12.
            MyFlightTutorial(
                modifier = Modifier.zIndex(1f),
                fingerImage = ImageBitmap.imageResource(R.drawable.ic_finger).asAndroidBitmap(),
                swipeDeleteText = localizer.getString("swipe_to_delete"),
                itemOffset = itemOffset.value,
                itemSize = itemSize.value,
                cornerRadius = 12,
                onDismiss = onTutorialDismiss
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // --- HEADER ---
            SwdHeader(
                icon = R.drawable.ic_back,
                title = localizer.getString("myflights_label"),
                onIconClick = onBack
            )
            // --- TABS ---
            val tabs = arrayListOf(
                Pair(MyFlightTabType.ACTIVE, localizer.getString("active_header")),
                Pair(MyFlightTabType.HISTORY, localizer.getString("history_header"))
            )
            MyFlightTabPager(
                modifier = Modifier.fillMaxWidth(),
                tabs = tabs,
                currentTab = selectedTab,
                onTabSelected = onTabSelected
            ) {
                // Each UiState variant draws its own content below the tabs.
                when (uiState) {
                    MyFlightViewModel.UiState.Loading -> {
                        // While loading, an empty LazyColumn is shown, so the pager's content area
                        // stays blank.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize().padding(16.dp),
                            contentPadding = PaddingValues(bottom = 24.dp)
                        ) {}
                    }
                    is MyFlightViewModel.UiState.Error -> {
                        ApiErrorView(localizer, uiState.requestId, onRetry)
                    }
                    MyFlightViewModel.UiState.Guest -> {
                        // The guest view has no illustration, and its button starts the login or
                        // registration flow.
                        EmptyStateView(
                            painter = null,
                            annotatedString = localizer.getString("please_login_register"),
                            description = localizer.getString("login_register_module_message"),
                            labelButton = localizer.getString("button_login_register"),
                            onClick = onLoginRegister
                        )
                    }
                    is MyFlightViewModel.UiState.FlightActiveEmpty -> {
                        // An empty active tab offers a button that starts the add-flight flow.
                        EmptyStateView(
                            painter = painterResource(R.drawable.imv_my_flight_empty),
                            annotatedString = localizer.getString("no_flight_added"),
                            description = localizer.getString("no_flight_added_message"),
                            labelButton = localizer.getString("button_add_flight"),
                            onClick = onAddFlight
                        )
                    }
                    is MyFlightViewModel.UiState.FlightHistoryEmpty -> {
                        // An empty history tab has no action, so its click handler does nothing.
                        EmptyStateView(
                            painter = painterResource(R.drawable.imv_my_flight_empty),
                            annotatedString = localizer.getString("no_flights_history"),
                            onClick = {}
                        )
                    }
                    is MyFlightViewModel.UiState.FlightActiveSuccess -> {
                        // The active list uses the full card layout and supports swiping, through
                        // which delete and disable-notification are offered.
                        MyFlightList(
                            localizer = localizer,
                            flightList = uiState.data,
                            simpleList = false,
                            swipeable = true,
                            showStatus = true,
                            onClick = onFlightClick,
                            onDelete = onFlightDelete,
                            onDisableNotification = onFlightDisableNotification,
                            onCardClick = onFlightCardClick
                        )
                    }
                    is MyFlightViewModel.UiState.FlightHistorySuccess -> {
                        // The history list uses the simple layout and is not swipeable, but it
                        // reports its item coordinates for the tutorial.
                        MyFlightList(
                            localizer = localizer,
                            flightList = uiState.data,
                            simpleList = true,
                            swipeable = false,
                            showStatus = true,
                            // Position of the first item, used to place the swipe tutorial
                            onItemPositioned = { coordinates ->
                                val position = coordinates.positionInRoot()
                                val topPadding = with(density) { paddingValues.calculateTopPadding().toPx() }
                                itemOffset.value = Offset(position.x, position.y - topPadding)
                                itemSize.value = coordinates.size.toSize()
                            },
                            onClick = onFlightClick,
                            onDelete = onFlightDelete,
                            onDisableNotification = onFlightDisableNotification,
                            onCardClick = onFlightCardClick
                        )
                    }
                }
            }
        }
    }
}

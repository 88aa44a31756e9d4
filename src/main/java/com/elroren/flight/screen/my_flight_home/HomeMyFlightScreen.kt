/*
 * Builds the My Flights tab: a route composable ties a Hilt view model to a stateless screen that
 * draws the top bar, a guest prompt or an Active/History pager. The route reloads the list on
 * every resume and turns the view model's one-shot events into local state. It logs analytics when
 * the tab or loaded payload changes. Local holders for the pending disable id, pending delete id,
 * tapped flight, toast text, error pair and tutorial flag each show their dialog, toast or overlay
 * while set and hide it once reset. The screen measures a history card so the tutorial overlay can
 * be drawn over it.
 */
package com.elroren.flight.screen.my_flight_home

import analytics.AnalyticsEvent
import android.content.Context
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
import androidx.compose.ui.layout.LayoutCoordinates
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
import com.elroren.core_ui.component.dialog.DoubleButtonAlert
import com.elroren.core_ui.component.utilities.SwdErrorDialog
import com.elroren.core_ui.component.utilities.SwdErrorStateScreen
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.core_ui.component.view.SwdToast
import com.elroren.shared.component.view.SwdToastType
import com.elroren.flight.component.FlightActionDialog
import com.elroren.flight.component.MyFlightList
import com.elroren.flight.component.MyFlightTabType
import com.elroren.flight.component.MyFlightTutorialLayer
import com.elroren.model.payload.AppFetchMyFlightPayload
import kotlinx.coroutines.flow.collectLatest
import pager.MyFlightTabPager
import com.elroren.resource.R
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors as SwdColor
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalTranslations
import com.elroren.core_ui.localization.LocalizedStringProvider as Translations
import ui.LocalSystemBarPadding
import com.elroren.shared.component.view.SwdAppTheme
import ui.SwdStateEmpty
import ui.SwdTopBar

/**
 * Stateful entry point that owns the dialog and toast state, reads everything else from the view
 * model, and passes plain values and lambdas down to HomeMyFlightScreen.
 */
@Composable
fun HomeMyFlightRoute(
    viewModel: HomeMyFlightViewModel = hiltViewModel(),
) {
    // Captured once here because navigation and analytics calls in the lambdas and effects below
    // need a Context but cannot read composition locals themselves.
    val context: Context = LocalContext.current
    // Holds the id of a flight awaiting disable confirmation; null means the confirmation dialog
    // is hidden.
    val disableFlightId = remember { mutableStateOf<String?>(null) }
    // Same pattern as the disable id, for the delete confirmation dialog.
    val deleteFlightId = remember { mutableStateOf<String?>(null) }
    // The flight card the user tapped; while non-null the action dialog is shown and the
    // card-click analytics effect runs.
    val selectedFlight = remember { mutableStateOf<AppFetchMyFlightPayload.Flight.FlightDetail?>(null) }
    // First value is the visibility flag, second the message; it is reset to false with an empty
    // message when the dialog is dismissed.
    val apiError = remember { mutableStateOf(Pair(false, "")) }
    // Text for the bottom toast shown after a removal; null hides it.
    val deleteFlightSuccessMessage = remember { mutableStateOf<String?>(null) }
    // Set by the tutorial event and cleared when the overlay closes, after the finished flag is
    // stored in preferences.
    val openTutorial = remember { mutableStateOf(false) }

    // ON_RESUME also fires on first display, so the list loads initially and again every time the
    // user comes back to this screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.getCurrentMyFlightList()
    }
    // Keyed on Unit, so one collector lives as long as this composable stays in the composition;
    // collectLatest cancels an unfinished handler when a newer event arrives.
    LaunchedEffect(Unit) {
        viewModel.uiEventFlow.collectLatest { uiEvent ->
            when (uiEvent) {
                is HomeMyFlightViewModel.ViewEvent.OnApiError -> apiError.value = Pair(true, uiEvent.message)
                is HomeMyFlightViewModel.ViewEvent.OnRemoveSuccess -> {
                    // The wording depends on the tab that is selected when the event arrives, not
                    // on which action was confirmed: the Active tab gets the disabled text, every
                    // other tab the deleted text. entries[index] follows declaration order, so the
                    // index must stay inside the enum's range.
                    val message = if (MyFlightTabType.entries[viewModel.selectedTabIndex.intValue] == MyFlightTabType.ACTIVE) viewModel.translationUseCase["flight_disabled_toast"] else viewModel.translationUseCase["flight_deleted_toast"]
                    deleteFlightSuccessMessage.value = message
                    // Reloads so the removed flight disappears from the list shown under the
                    // toast.
                    viewModel.getCurrentMyFlightList()
                }
                is HomeMyFlightViewModel.ViewEvent.OnTutorialDisplay -> {
                    openTutorial.value = true
                }
                is HomeMyFlightViewModel.ViewEvent.OnLogAnalyticsGuestView -> {
                    // A missing profile is logged with an empty user type rather than skipped.
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.MyFlightGuestView(
                            viewModel.commonSharedPreference.getUserID(),
                            viewModel.commonSharedPreference.getProfile()?.userType ?: ""
                        ).toModel(),
                        context
                    )
                }
            }
        }
    }
    // Logs which list the user sees whenever the tab or the loaded flights change
    LaunchedEffect(viewModel.selectedTabIndex.intValue, viewModel.myFlightPayload.value) {
        // Nothing is logged until a payload exists; because the payload is a key, each new payload
        // value restarts this effect and logs again even if the tab is unchanged.
        val payload = viewModel.myFlightPayload.value ?: return@LaunchedEffect
        when (MyFlightTabType.entries[viewModel.selectedTabIndex.intValue]) {
            MyFlightTabType.ACTIVE -> {
                // Empty events send only the user type string, while the list events below send
                // the whole profile object.
                if (payload.active.isEmpty()) {
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.MyFlightActiveEmptyView(
                            viewModel.commonSharedPreference.getUserID(),
                            viewModel.commonSharedPreference.getProfile()?.userType ?: ""
                        ).toModel(),
                        context
                    )
                } else {
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.MyFlightActiveListView(
                            viewModel.commonSharedPreference.getUserID(),
                            viewModel.commonSharedPreference.getProfile()
                        ).toModel(),
                        context
                    )
                }
            }
            // Mirrors the Active branch using the history list of the same payload.
            MyFlightTabType.HISTORY -> {
                if (payload.history.isEmpty()) {
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.MyFlightHistoryEmptyView(
                            viewModel.commonSharedPreference.getUserID(),
                            viewModel.commonSharedPreference.getProfile()?.userType ?: ""
                        ).toModel(),
                        context
                    )
                } else {
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.MyFlightHistoryListView(
                            viewModel.commonSharedPreference.getUserID(),
                            viewModel.commonSharedPreference.getProfile()
                        ).toModel(),
                        context
                    )
                }
            }
        }
    }
    // The theme also shows errors from newErrorState, and its retry callback reloads the list the
    // same way the resume effect does.
    SwdAppTheme (
        statusBar = SwdSystemBar.TRANSPARENT,
        translations = viewModel.translationUseCase,
        navigationBar = SwdColor.NeutralWhite,
        errorObserve = viewModel.newErrorState.collectAsState().value,
        callbackErrorObserve =  {
            viewModel.getCurrentMyFlightList()
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(top = LocalSystemBarPadding.current.calculateTopPadding())) {
            // Collected here so only this Box recomposes on view-state changes.
            val viewState = viewModel.viewState.collectAsState().value
            // Every user action is either forwarded to the view model or stored in one of the
            // local holders above; tab changes write straight into the view model's
            // selectedTabIndex, which also keys the analytics effect.
            HomeMyFlightScreen(
                paddingValues = paddingValues,
                viewState = viewState,
                selectedTab = viewModel.selectedTabIndex.intValue,
                showTutorial = openTutorial.value,
                onClosedTutorial = {
                    viewModel.commonSharedPreference.setFlagFinishedMyFlight()
                    openTutorial.value = false
                },
                onRetryClick = {
                    viewModel.getCurrentMyFlightList()
                },
                onGoLoginClick = {
                    viewModel.navLoginRouter(context)
                },
                onFlightActionClick = {
                    viewModel.onFlightActionClick(context, it)
                },
                onAddFlightClick = {
                    viewModel.navScreenAddFlight(context)
                },
                onDeleteFlightClick = {
                    deleteFlightId.value = it.id
                },
                onDisableFlightClick = {
                    disableFlightId.value = it.id
                },
                onFlightClick = {
                    selectedFlight.value = it
                },
                onTabChange = {
                    viewModel.selectedTabIndex.intValue = it
                }
            )
            // Shared by the dialogs, toast and error dialog below.
            val translations = viewModel.translationUseCase
            // Confirming calls disableMyFlight and clears the id at once, so the dialog closes
            // without waiting for the request to finish; cancel only clears the id.
            disableFlightId.value?.let { flightId ->
                DoubleButtonAlert(
                    title = translations["disable_noti_title"],
                    message = translations["disable_noti_message"],
                    primaryBtnLabel = translations["button_disable"],
                    secondBtnLabel = translations["button_cancel"],
                    primaryButtonStyle = SwdButtonStyle.SECONDARY,
                    isDone = true,
                    onPrimaryBtnClick = {
                        viewModel.disableMyFlight(flightId)
                        disableFlightId.value = null
                    },
                    onSecondBtnClick = {
                        disableFlightId.value = null
                    }
                )
            }
            // Same flow as the disable dialog, but it calls removeMyFlight.
            deleteFlightId.value?.let { flightId ->
                DoubleButtonAlert(
                    title = translations["delete_flight_title"],
                    message = translations["delete_flight_message"],
                    primaryBtnLabel = translations["button_delete"],
                    secondBtnLabel = translations["button_cancel"],
                    primaryButtonStyle = SwdButtonStyle.SECONDARY,
                    isDone = true,
                    onPrimaryBtnClick = {
                        viewModel.removeMyFlight(flightId)
                        deleteFlightId.value = null
                    },
                    onSecondBtnClick = {
                        deleteFlightId.value = null
                    }
                )
            }
            // This track call runs in an effect keyed on the selected flight, so it fires once each
            // time a flight is selected.
            selectedFlight.value?.let { flightDetail ->
                LaunchedEffect(flightDetail) {
                    // methodType records which tab the card was tapped on, using the same tab
                    // lookup as the toast message.
                    viewModel.analyticsTracker.track(
                        AnalyticsEvent.MyFlightCardClick(
                            userId = viewModel.commonSharedPreference.getUserID(),
                            profile = viewModel.commonSharedPreference.getProfile(),
                            methodType = if (MyFlightTabType.entries[viewModel.selectedTabIndex.intValue] == MyFlightTabType.ACTIVE) "flight_card_active" else "flight_card_history"
                        ).toModel(),
                        context
                    )
                }
                // The primary button opens the flight detail and then clears the selection; the
                // secondary button only clears it, and either way the dialog leaves the
                // composition.
                FlightActionDialog(
                    onPrimaryBtnClick = {
                        viewModel.navigateToMyFlightDetail(context, flightDetail)
                        selectedFlight.value = null
                    },
                    onSecondBtnClick = {
                        selectedFlight.value = null
                    }
                )
            }
            // The toast stays composed until its own onDismiss clears the message; a new removal
            // overwrites the text while it is showing.
            deleteFlightSuccessMessage.value?.let { message ->
                SwdToast(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    type = SwdToastType.ERROR,
                    message = message,
                    onDismiss = {
                        deleteFlightSuccessMessage.value = null
                    }
                )
            }
            // Only the flag decides visibility; the message is whatever the latest error event
            // carried.
            if (apiError.value.first) {
                SwdErrorDialog(
                    translations = translations,
                    message = apiError.value.second,
                    onDismiss = { apiError.value = Pair(false, "") }
                )
            }
        }
    }
}

/**
 * Stateless layout: every parameter has a default so it can be called with no arguments, and it
 * only reports user actions through the lambdas.
 */
@Composable
fun HomeMyFlightScreen(
    translations: Translations = LocalTranslations.current,
    paddingValues: PaddingValues = PaddingValues(),
    viewState: HomeMyFlightViewModel.ViewState? = null,
    selectedTab: Int = 0,
    showTutorial: Boolean = false,
    onClosedTutorial: () -> Unit = {},
    onNotificationClick: () -> Unit = {},
    onRetryClick: () -> Unit = {},
    onGoLoginClick: () -> Unit = {},
    onFlightActionClick: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onAddFlightClick: () -> Unit = {},
    onDeleteFlightClick: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onDisableFlightClick: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onFlightClick: (AppFetchMyFlightPayload.Flight.FlightDetail) -> Unit = {},
    onTabChange: (Int) -> Unit = {}
) {
    val density = LocalDensity.current
    // Both values start at zero and are only updated by the history list's onCardSize, so on the
    // Active tab the tutorial receives zeros unless a history card was measured earlier in this
    // composition.
    val cardSize = remember { mutableStateOf(Size(0f, 0f)) }
    val offSet = remember { mutableStateOf(Offset(0f, 0f)) }
    Box {
        // Although it is placed before the Column, zIndex 1f draws the tutorial above the list.
        if (showTutorial) {
            MyFlightTutorialLayer(
                modifier = Modifier.zIndex(1f),
                icon = ImageBitmap.imageResource(R.drawable.ic_finger).asAndroidBitmap(),
                iconDescription = translations["swipe_to_delete"],
                cardSize = cardSize.value,
                cardOffset = offSet.value,
                cornerRadius = 12,
                onClosedOption = onClosedTutorial
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth().background(Color.White)
        ) {
            SwdTopBar(
                title = translations["myflights_label"],
                onNotificationClick = onNotificationClick
            )
            // Guest users get a login prompt instead of the pager.
            if (viewState is HomeMyFlightViewModel.ViewState.Guest) {
                SwdStateEmpty(
                    imgPainter = null,
                    title = translations["please_login_register"],
                    description = translations["login_register_module_message"],
                    btnText = translations["button_login_register"],
                    btnOnClick = onGoLoginClick
                )
                // Column's content lambda is inline, so this return leaves HomeMyFlightScreen
                // itself and skips the pager for guests.
                return
            }
            // Tab order in this list sets which index means Active or History; the route reads the
            // tab back through MyFlightTabType.entries, so both orders must match.
            MyFlightTabPager(
                modifier = Modifier.fillMaxSize(),
                items = listOf(
                    Pair(MyFlightTabType.ACTIVE, translations["active_header"]),
                    Pair(MyFlightTabType.HISTORY, translations["history_header"])
                ),
                selectedItemIndex = selectedTab,
                onItemSwitch = onTabChange
            ) {
                // A null view state, or any state not listed here, falls to the else branch and
                // leaves the pager page blank.
                when (viewState) {
                    HomeMyFlightViewModel.ViewState.Loading -> {
                        // The placeholder sits in a LazyColumn with 16dp padding and 24dp bottom
                        // content padding.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            contentPadding = PaddingValues(bottom = 24.dp),
                            userScrollEnabled = true
                        ) {
                            item {
                                MyFlightScreenLoadingPlaceholder()
                            }
                        }
                    }

                    is HomeMyFlightViewModel.ViewState.Error -> {
                        SwdErrorStateScreen(
                            translations = translations,
                            message = viewState.message,
                            onClickRetry = onRetryClick
                        )
                    }

                    is HomeMyFlightViewModel.ViewState.FlightActiveEmpty -> {
                        SwdStateEmpty(
                            imgPainter = painterResource(R.drawable.imv_my_flight_empty),
                            title = translations["no_flight_added"],
                            description = translations["no_flight_added_message"],
                            btnText = translations["button_add_flight"],
                            btnOnClick = onAddFlightClick
                        )
                    }

                    is HomeMyFlightViewModel.ViewState.FlightHistoryEmpty -> {
                        // No button label is given and the click does nothing, because history
                        // offers no action when it is empty.
                        SwdStateEmpty(
                            imgPainter = painterResource(R.drawable.imv_my_flight_empty),
                            title = translations["no_flights_history"],
                            btnOnClick = {}
                        )
                    }

                    is HomeMyFlightViewModel.ViewState.FlightActiveSuccess -> {
                        // The active list passes disableSwitch true and no onCardSize, so cards
                        // here never update the tutorial's target.
                        MyFlightList(
                            translations = translations,
                            flightList = viewState.flightList,
                            isHistory = false,
                            disableSwitch = true,
                            shouldPad = true,
                            onActionClick = onFlightActionClick,
                            onDeleteClick = onDeleteFlightClick,
                            onDisableClick = onDisableFlightClick,
                            onFlightClick = onFlightClick
                        )
                    }

                    is HomeMyFlightViewModel.ViewState.FlightHistorySuccess -> {
                        // The only list that reports card layout, which is what positions the
                        // tutorial highlight.
                        MyFlightList(
                            translations = translations,
                            flightList = viewState.flightList,
                            isHistory = true,
                            disableSwitch = false,
                            shouldPad = true,
                            onCardSize = { coordinates: LayoutCoordinates ->
                                cardSize.value = coordinates.size.toSize()
                                val position = coordinates.positionInRoot()
                                offSet.value = with(density) {
                                    // The card's root position is shifted up by the scaffold's top
                                    // padding to match the coordinates the tutorial layer draws
                                    // in; for example a card at y 300px with 56dp padding at
                                    // density 2 gives y 300 − 112 = 188px.
                                    position.copy(y = position.y - paddingValues.calculateTopPadding().toPx())
                                }
                            },
                            onActionClick = onFlightActionClick,
                            onDeleteClick = onDeleteFlightClick,
                            onDisableClick = onDisableFlightClick,
                            onFlightClick = onFlightClick
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}

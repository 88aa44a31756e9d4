/*
 * Connects the landing view model, navigation results and lifecycle to a stateless screen that
 * shows the toolbar, search form, my-flight list, two banners and an optional tutorial overlay.
 * Values that other screens leave in the current back-stack entry's savedStateHandle are read on
 * composition; each non-null one is applied to the view model's state once and then removed.
 * One-shot events from the view model drive navigation to the flight search, or report a flight
 * count through onBack. The search form records its own position so the tutorial overlay can point
 * at it.
 */
package com.elroren.flight.screen.flight_main.flight_landing

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavHostController
import com.elroren.core_ui.R
import com.elroren.shared.component.view.SwdAppTheme
import com.elroren.core_ui.component.SwdToolbar
import com.elroren.core_ui.component.datepicker.SwdDatePickerDialog
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizer
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.core_ui.utils.convertDateToMillis
import com.elroren.flight.bundle.FlightSearchResultBundle
import com.elroren.flight.bundle.FlightSearchRouteBundle
import com.elroren.flight.navigation.FlightDetailRequest
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingBanner
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingMyFlight
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingSearchForm
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingSearchModel
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingTutorial
import com.elroren.flight.screen.flight_main.flight_landing.component.FlightLandingVoucherBanner
import com.elroren.model.payload.AppCoreFetchAppBannerPayload
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import java.time.LocalDate

/**
 * Stateful entry point: owns the tutorial flag, the date-picker flag and the activity launcher,
 * and passes every user action to the view model through the callbacks of FlightLandingScreen.
 */
@Composable
fun FlightLandingRoute(
    model: FlightLandingViewModel = hiltViewModel(),
    navController: NavHostController,
    onBack : (flightCount : Int) -> Unit ={}
) {
        // The context is captured here because the view model's click handlers need it to start
        // activities or navigate.
        val context = LocalContext.current
        // Because this is a delegated State, each read of uiState, including reads inside the
        // long-lived event collector below, returns the current value at the time of the read
        // rather than the value from the first composition.
        val uiState by model.uiState.collectAsState()
        // The tutorial is shown until it has been seen by the current user
        val IsShown = remember {
            // The preference key ends with the session user id, so each user has a separate flag.
            // It is read only once inside remember, so the local state changes only through
            // onTutorial, not through later preference writes.
            val flightPrefUseCase = model.flightPrefUseCase
            mutableStateOf(
                !flightPrefUseCase.preferences.getBoolean(
                    "KEY_CHECK_FLIGHT_TUTORIAL_" + flightPrefUseCase.session.getUserId(),
                    false
                )
            )
        }
        // Date picker visibility is kept in local UI state, not in the view model.
        val isShowDatePicker = remember { mutableStateOf(false) }
        // Activities started by the search, recent, check, add-flight and see-all handlers report
        // back here, and their results are passed to model.onActivityResult.
        val pinActivity = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            model.onActivityResult(result)
        }
        // These four reads run on every recomposition. bundle and bundle2 share a type but use
        // different keys: one carries a flight number and the other a date.
        val bundle = navController.currentBackStackEntry?.savedStateHandle?.get<FlightSearchResultBundle>(FlightLandingScreen.BACK_STACK_SEARCH_NUMBER)
        val bundle1 = navController.currentBackStackEntry?.savedStateHandle?.get<FlightSearchRouteBundle>(FlightLandingScreen.BACK_STACK_SEARCH_ROUTE)
         val bundle2 = navController.currentBackStackEntry?.savedStateHandle?.get<FlightSearchResultBundle>(FlightLandingScreen.BACK_STACK_SEARCH_RESULT)
         val bund = navController.currentBackStackEntry?.savedStateHandle?.get<Boolean>(FlightLandingScreen.BACK_STACK_REQ_SEARCH_ROUTE)
        // The effect reruns whenever the stored value changes. After the value is applied, the key
        // is removed so the next read returns null and the same result is not applied again.
        LaunchedEffect(bundle) {
            if (bundle != null) {
                // Choosing a new flight number clears every validation flag and the error message,
                // so an earlier error does not stay on screen.
                model.uiState.update {
                    it.copy(
                        searchModel = it.searchModel.copy(
                            flightNo = bundle.flightNo ?: "",
                            isFlightNoError = false,
                            isDepartureError = false,
                            isArrivalError = false,
                            errorMessage = null
                        )
                    )
                }
                // Removed only after the state update, so the value is consumed exactly once.
                navController.currentBackStackEntry?.savedStateHandle?.remove<FlightSearchResultBundle>(
                    FlightLandingScreen.BACK_STACK_SEARCH_NUMBER
                )
            }
        }
        // The route result fills only one side. For example, type "DEPARTURE" with a code and a
        // name replaces departure and keeps arrival. Any type other than "DEPARTURE" or "ARRIVAL"
        // leaves both airports unchanged but still clears the errors.
        LaunchedEffect(bundle1) {
            if (bundle1 != null) {
                model.uiState.update {
                    it.copy(
                        searchModel = it.searchModel.copy(
                            departure = if (bundle1.type == "DEPARTURE") {
                                FlightLandingSearchModel.Airport(bundle1.airportCode, bundle1.airportName)
                            } else {
                                it.searchModel.departure
                            },
                            arrival = if (bundle1.type == "ARRIVAL") {
                                FlightLandingSearchModel.Airport(bundle1.airportCode, bundle1.airportName)
                            } else {
                                it.searchModel.arrival
                            },
                            isFlightNoError = false,
                            isDepartureError = false,
                            isArrivalError = false,
                            errorMessage = null
                        )
                    )
                }
                navController.currentBackStackEntry?.savedStateHandle?.remove<FlightSearchRouteBundle>(
                    FlightLandingScreen.BACK_STACK_SEARCH_ROUTE
                )
            }
        }
        LaunchedEffect(bundle2) {
            if (bundle2 != null) {
                // A null date leaves the current date as it is, but the key is still removed
                // below.
                bundle2.date?.let { model.updateDate(it) }
                navController.currentBackStackEntry?.savedStateHandle?.remove<FlightSearchResultBundle>(
                    FlightLandingScreen.BACK_STACK_SEARCH_RESULT
                )
            }
        }
        // Only the presence of the flag matters: its Boolean value is never checked, so even false
        // switches the form to route search.
        LaunchedEffect(bund) {
            if (bund != null) {
                model.updateSearchType(FlightLandingSearchModel.SearchSectionType.FLIGHT_ROUTE)
                navController.currentBackStackEntry?.savedStateHandle?.remove<Boolean>(
                    FlightLandingScreen.BACK_STACK_REQ_SEARCH_ROUTE
                )
            }
        }
        // My flights are fetched when the lifecycle reaches ON_CREATE.
        LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
            model.fetchMyFlight()
        }
        // Keyed on Unit, so a single collector runs for as long as this route stays in
        // composition.
        LaunchedEffect(key1 = Unit) {
            model.flightEvents.collectLatest { event ->
                when (event) {
                    is FlightLandingViewModel.UiEvent.ValidateFlightNoSuccess -> {
                        // A flight-number search passes empty origin and destination strings, and
                        // uses the date currently in the search model.
                        val date = uiState.searchModel.date
                        navController.navigate(
                            route = FlightDetailRequest.FlightSearchNavArgs(
                              flightNo = event.flightNo,
                                origin = "",
                                destination = "",
                                date = date
                            )
                        )
                    }

                    is FlightLandingViewModel.UiEvent.ValidateFlightRouteSuccess -> {
                       // A route search is the mirror case: flightNo is empty, and origin and
                       // destination come from the event.
                       val date = uiState.searchModel.date
                        navController.navigate(
                            route = FlightDetailRequest.FlightSearchNavArgs(
                                flightNo = "",
                                origin = event.origin,
                                destination = event.destination,
                                date = date
                            )
                        )
                    }

                    is FlightLandingViewModel.UiEvent.UpdateFlightCount -> {
                        // The flight count goes to the caller through onBack. The name does not
                        // mean this screen is popped.
                        onBack.invoke(event.count)
                    }
                }
            }
        }
        // The theme shows the view model's loading and error states, and dismissing the error
        // clears it in the view model.
        SwdAppTheme(
            systemBar = SwdSystemBar.TRANSPARENT,
            isLightStatusBar = true,
            localizer = model.localizer,
            loading = model.loadingState.collectAsState().value,
            error = model.newErrorState.collectAsState().value,
            onDismissError = { model.clearError() }
        ) { paddingValues ->
            FlightLandingScreen(
                uiState = model.uiState.collectAsState().value,
                paddingValues = paddingValues,
                isTutorialShown = IsShown.value,
                onSearchType = { model.updateSearchType(it) },
                onDate = { isShowDatePicker.value = true },
                onSearch = { model.onSearchClick(navController, uiState, context, pinActivity) },
                onRecent = { model.onRecentClick(navController, context, pinActivity) },
                onCheck = { model.onCheckClick(navController, context, pinActivity) },
                onClear = { model.clearSearch() },
                onFlightNo = { model.onFlightNoClick(it, context, navController) },
                onMidBanner = { model.onMyFlightClick(context, navController) },
                onRoute = { model.updateRouteType(it) },
                onSwapRoute = { model.onAddFlightClick(navController, context, pinActivity) },
                onBanner = { model.onBannerClick(context, it) },
                onBannerClick = { model.onVoucherBannerClick(context, it) },
                onClose = { navController.popBackStack() },
                onSeeAll = { model.onSeeAllClick(context, pinActivity) },
                onTutorial = {
                    model.setTutorialShown()
                    IsShown.value = false
                },
            )
            // The picker range is relative to today: with today as day 0, selectable days run from
            // day -2 to day +89, which is 92 days inclusive. The current search date is converted
            // to milliseconds to preselect it.
            if (isShowDatePicker.value) {
                SwdDatePickerDialog(
                    selectedDate = convertDateToMillis(uiState.searchModel.date),
                    minDate = LocalDate.now().minusDays(2L),
                    maxDate = LocalDate.now().plusDays(89L),
                    onDateSelected = { model.selectDate(it) },
                    onDismiss = { isShowDatePicker.value = false }
                )
            }
        }

}

/**
 * Stateless layout. All state arrives through uiState and the flags, and every action is a
 * callback that does nothing by default, so the screen can be composed with only uiState.
 */
@Composable
fun FlightLandingScreen(
    localizer: LocalizedStringProvider = LocalLocalizer.current,
    uiState : FlightLandingViewModel.UiState,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    isTutorialShown : Boolean = false,
    onSearchType : (FlightLandingSearchModel.SearchSectionType) -> Unit ={},
    onDate : () -> Unit ={},
    onSearch : () -> Unit ={},
    onRecent : () -> Unit ={},
    onCheck : () -> Unit ={},
    onClear : () -> Unit ={},
    onFlightNo : (String) -> Unit ={},
    onMidBanner : () -> Unit ={},
    onRoute : (FlightLandingSearchModel.SearchSectionType) -> Unit ={},
    onSwapRoute : () -> Unit ={},
    onBanner : (AppCoreFetchAppBannerPayload) -> Unit ={},
    onBannerClick : (AppCoreFetchAppBannerPayload) -> Unit ={},
    onClose : () -> Unit ={},
    onSeeAll : () -> Unit ={},
    onTutorial : () -> Unit ={},
) {
    // Density is needed to turn the Dp top padding into pixels for the tutorial offset.
    val density = LocalDensity.current
    // The size and offset start at zero and are set only after the form's first layout, so a
    // tutorial composed before that layout receives an empty rectangle at the origin.
    var searchFormSize by remember { mutableStateOf(IntSize.Zero) }
    var searchFormOffset by remember { mutableStateOf(Offset.Zero) }

    // The Box lets the tutorial overlay be stacked over the whole content column.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFEAF4FF))
        ) {
            // The toolbar sits outside the scrolling column, so it stays fixed while the content
            // below it scrolls.
            SwdToolbar(
                icon = R.drawable.ic_back,
                title = localizer.get("check_flights_button"),
                contentColor = Color(0xFFFFFFFF),
                backgroundColor = Color(0xFF0326BC),
                onBack = onClose
            )
            // The form, my-flight list, banners and spacer all scroll together inside this column.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
            ) {
                FlightLandingSearchForm(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Color(0xFF0326BC),
                            RoundedCornerShape(bottomStart = 24.dp, bottomEnd = 24.dp)
                        )
                        .padding(16.dp)
                        .onGloballyPositioned { coordinates ->
                            // Position of the search form inside the content area, used by the tutorial overlay
                            val topPadding = with(density) { paddingValues.calculateTopPadding().toPx() }
                            searchFormSize = coordinates.size
                            // The root position is shifted up by the top content padding. For
                            // example, if the form's root y is 300 px and the top padding is 80
                            // px, the tutorial receives y = 220 px. The x coordinate is passed
                            // unchanged.
                            searchFormOffset = coordinates.positionInRoot() - Offset(0f, topPadding)
                        },
                    localizer = localizer,
                    searchModel = uiState.searchModel,
                    onSearchType = onSearchType,
                    onDate = onDate,
                    onSearch = onSearch,
                    onRecent = onRecent,
                    onCheck = onCheck,
                    onClear = onClear,
                    onRoute = onRoute,
                    onSwapRoute = onSwapRoute
                )
                // Tapping a flight passes its flight number to onFlightNo, and the "more" action
                // is wired to onMidBanner, which the route maps to onMyFlightClick.
                FlightLandingMyFlight(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    localizer = localizer,
                    flightState = uiState.flightState,
                    onFlightClick = { onFlightNo(it) },
                    onMore = onMidBanner,
                    onSeeAll = onSeeAll
                )
                // This banner shows flightBottomBannerState, and its clicks go to onBanner. The
                // height is capped at 1000dp inside the vertically scrolling column.
                FlightLandingBanner(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                        .fillMaxWidth()
                        .heightIn(max = 1000.dp),
                    bannerState = uiState.flightBottomBannerState,
                    onClick = onBanner
                )
                // The voucher banner shows flightMidBannerState, and its clicks go to
                // onBannerClick.
                FlightLandingVoucherBanner(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    bannerState = uiState.flightMidBannerState,
                    onClick = onBannerClick)
                // A bottom spacer keeps space below the last banner when the column is scrolled to
                // the end.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
        // The tutorial is drawn above everything else at zIndex 1, using the last measured
        // position and size of the form. Closing it calls onTutorial, which in the route saves the
        // flag and hides the overlay.
        if (isTutorialShown) {
            FlightLandingTutorial(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(1f),
                title = localizer.get("tutorial_check_flight"),
                offset = searchFormOffset,
                size = searchFormSize,
                onClose =onTutorial,)
        }
    }
}

/**
 * Holds the savedStateHandle keys that this file reads and then removes. Any screen that returns a
 * result here must write it under the same string, with the matching type, or the value is never
 * picked up. The object is private and shares its name with the composable function, which Kotlin
 * allows.
 */
private object FlightLandingScreen {
    const val BACK_STACK_SEARCH_ROUTE = "BACK_STACK_SEARCH_ROUTE"
    const val BACK_STACK_SEARCH_NUMBER = "BACK_STACK_SEARCH_NUMBER"
    const val BACK_STACK_SEARCH_RESULT = "BACK_STACK_SEARCH_RESULT"
    const val BACK_STACK_REQ_SEARCH_ROUTE = "BACK_STACK_REQ_SEARCH_ROUTE"
}

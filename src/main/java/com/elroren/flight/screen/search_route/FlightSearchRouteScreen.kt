/*
 * Drives a screen for picking a departure or arrival airport by search or from a recent list, and
 * returns the pick to the previous screen. FlightSearchRouteRoute collects the view model's state,
 * loads airports when the screen is created, and shows an alert for error events. It also builds
 * callbacks that forward search, selection and recent-airport removal to the view model. A chosen
 * airport is written into the previous back stack entry's saved state under
 * CODE_FLAG_AIRPORT_SELECTED. FlightSearchRouteScreen keeps no state: it draws a header, a search
 * field and the content that matches the current ui state.
 */
package com.elroren.flight.screen.search_route

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.navigation.NavController
import com.elroren.core_ui.component.utilities.ErNfAlert
import com.elroren.flight.screen.search_route.component.FlightSearchRouteList
import com.elroren.flight.screen.search_route.component.FlightSearchRouteRecentList
import com.elroren.model.local.AppGetAirportEntity
import com.elroren.model.payload.AppGetAirportPayload
import components.EmptySearchResult
import components.ReadOnlyTextField
import designsystem.ScreenHeader
import com.elroren.shared.component.view.SwdAppTheme
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizer
import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer
import navigation.FlightRoute
import com.elroren.resource.R

/**
 * Stateful entry point that owns the dialog state and all view-model and navigation side effects,
 * then hands plain values and lambdas to FlightSearchRouteScreen.
 */
@Composable
fun FlightSearchRouteRoute(
    viewModel: FlightSearchRouteViewModel = hiltViewModel(),
    navController: NavController,
    bundle: FlightRoute.SearchRoute,
) {

    val localizer = viewModel.localizer
    val focusManager = LocalFocusManager.current
    // True only when routeType equals exactly "DEPARTURE"; any other value, including a different
    // letter case, is treated as arrival for both the header and the flag given to selectAirport.
    val isDq = bundle.routeType == "DEPARTURE"


    // Pair of whether the error alert is visible and the message to show; remember keeps it across
    // recompositions only.
    val openDialog = remember { mutableStateOf(Pair(false, "")) }
    // Keyed on Unit, so one collector starts when the route enters composition; collectLatest
    // cancels handling of an earlier event when a newer one arrives.
    LaunchedEffect(Unit) {
        viewModel.uiEvent.collectLatest { event ->
            when (event) {
                is FlightSearchRouteViewModel.UiEvent.ShowErrorDialog -> {
                    openDialog.value = Pair(true, event.message)
                }
            }
        }
    }
    // Airports are requested at the ON_CREATE lifecycle event, and the retry action passed to
    // SwdAppTheme calls the same loadAirports.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.loadAirports()
    }
    // Going back only pops the back stack and writes no selection into the previous entry's saved
    // state.
    BackHandler {
        navController.popBackStack()
    }
    // Loading and error state are collected here so the theme wrapper recomposes when those flows
    // emit and can offer the retry action.
    SwdAppTheme(
        localizer = localizer,
        backgroundColor = Color(0xff_ff_ff_ff),
        isLoading = viewModel.loadingState.collectAsState().value,
        newErrorState = viewModel.newErrorState.collectAsState().value,
        onRetry = {
            viewModel.loadAirports()
        },
    ) {

        // The header text follows isDq, using the "header_depart_to" key for departure and
        // "header_arrival_to" for every other route type.
        val title = if (isDq) {
            viewModel.localizer.getString("header_depart_to")
        } else {
            viewModel.localizer.getString("header_arrival_to")
        }

        val airportUiState = viewModel.uiState.collectAsState().value

        val searchQuery = viewModel.searchQuery.value

        // Typing only updates the query through the view model; a search runs only through
        // onLoadAirportCallback, which the keyboard Search action triggers.
        val onSearchQueryChange: (String) -> Unit = viewModel::onSearchQueryChange

        val onLoadAirportCallback: () -> Unit = {
            viewModel.searchAirports()
        }

        val onClearFocus: (Boolean) -> Unit = { force ->
            focusManager.clearFocus(force)
        }

        val onBackButton: () -> Unit = {
            navController.popBackStack()
        }

        // selectAirport receives !isDq, so the flag is true for arrival and false for departure.
        // If there is no previous back stack entry, the safe calls skip the write. This lambda
        // does not pop the back stack itself.
        val onAirportSelected: (AppGetAirportPayload.Airport) -> Unit = { airport ->
            airport.let {
                viewModel.selectAirport(it, !isDq)
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    key = CODE_FLAG_AIRPORT_SELECTED,
                    value = it
                )
            }
        }

        // A recent entry is converted with toAirport, so the previous screen reads the same type
        // under the same key whichever list was tapped. Unlike the search path, no direction flag
        // is passed here.
        val onDrAirportSelected: (AppGetAirportEntity) -> Unit = { airport ->
            airport.let {
                viewModel.selectRecentAirport(it)
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    key = CODE_FLAG_AIRPORT_SELECTED,
                    value = it.toAirport()
                )
            }
        }

        val onRemoveAirportDrClick: (AppGetAirportEntity) -> Unit = { airport ->
            viewModel.removeRecentAirport(airport)
        }

        val onRemoveAllAirportDrClick: () -> Unit = {
            viewModel.removeAllRecentAirports()
        }

        val onHideKeyboard: () -> Unit = {
            focusManager.clearFocus()
        }

        FlightSearchRouteScreen(
            title = title,
            uiState = airportUiState,
            searchQuery = searchQuery,
            onSearchQueryChange = onSearchQueryChange,
            onLoadAirport = onLoadAirportCallback,
            onClearFocus = onClearFocus,
            onBackButton = onBackButton,
            onAirportSelected = onAirportSelected,
            onDrAirportSelected = onDrAirportSelected,
            onRemoveAirportDrClick = onRemoveAirportDrClick,
            onRemoveAllAirportDrClick = onRemoveAllAirportDrClick,
            onHideKeyboard = onHideKeyboard,
        )

        // While the first value is true, the second carries the message from the last
        // ShowErrorDialog event.
        if (openDialog.value.first) {
            val branchId = openDialog.value.second
            // Dismissing resets the pair to hidden with an empty message; the trailing Unit makes
            // the lambda's type () -> Unit.
            val onDismissDl = {
                openDialog.value = Pair(false, "")
                Unit
            }
            // The event message is passed as the second argument to the alert.
            ErNfAlert(viewModel.localizer, branchId, onDismissDl)
        }

    }


}

/**
 * Takes only values and callbacks, and every callback has a no-op default, so the screen can be
 * rendered from a title and a ui state alone. The route does not pass localizer, so strings here
 * come from LocalLocalizer.current.
 */
@Composable
fun FlightSearchRouteScreen(
    localizer: Localizer = LocalLocalizer.current,
    title: String,
    uiState: FlightSearchRouteViewModel.AirportUiState,
    searchQuery: String = "",
    onSearchQueryChange: (String) -> Unit = {},
    onLoadAirport: () -> Unit = {},
    onClearFocus: (Boolean) -> Unit = {},
    onBackButton: () -> Unit = {},
    onAirportSelected: (AppGetAirportPayload.Airport) -> Unit = {},
    onDrAirportSelected: (AppGetAirportEntity) -> Unit = {},
    onRemoveAirportDrClick: (AppGetAirportEntity) -> Unit = {},
    onRemoveAllAirportDrClick: () -> Unit = {},
    onHideKeyboard: () -> Unit = {},
) {
    // pointerInput keyed on Unit installs the tap detector once, and it is not restarted when the
    // callbacks change.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            // A tap anywhere on the screen hides the keyboard
            .pointerInput(Unit) {
                detectTapGestures(onTap = {
                    onHideKeyboard()
                })
            }
    ) {
        // Title Bar
        // แถบหัวเรื่อง
        ScreenHeader(title = title, titleColor = Color(0xff_0e_10_13))

        // Search Bar
        // แถบค้นหา
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back button calls the same onBackButton as the route's navigation, which pops
            // the back stack.
            IconButton(
                onClick = onBackButton,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                )
            }

            // The keyboard Search action first hides the keyboard, then calls onLoadAirport, which
            // runs searchAirports in the route.
            ReadOnlyTextField(
                modifier = Modifier
                    .padding(end = 16.0.dp),
                value = searchQuery,
                hint = localizer.getString("select_search_hint"),
                hintStyle = TextStyle(
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                    lineHeight = 23.sp,
                    fontSize = 16.sp
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    onHideKeyboard()
                    onLoadAirport()
                }),
                onValueChange = onSearchQueryChange,
            )
        }

        // Each known state draws its own content below the search bar; any other state falls to
        // the else branch and draws nothing.
        when (uiState) {
            is FlightSearchRouteViewModel.AirportUiState.Loading -> {
                // Show loading indicator when fetching airports
                // แสดงตัวแสดงการโหลดเมื่อกำลังดึงข้อมูลแอร์พอร์ต
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 16.0.dp)
                        .size(28.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xff_46_cc_8b),
                    trackColor = Color(0xff_de_e6_f6),
                )

            }


            is FlightSearchRouteViewModel.AirportUiState.Empty -> {
                // This empty-state view receives a button title but no click handler from this
                // screen.
                EmptySearchResult(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.0.dp,
                            vertical = 34.dp
                        ),
                    title = localizer.getString("no_search_result"),
                    description = localizer.getString("no_serach_message"),
                    titleButton = localizer.getString("search_by_route"),
                )
            }

            is FlightSearchRouteViewModel.AirportUiState.SearchResult -> {
                // Airport List
                FlightSearchRouteList(
                    Modifier
                        .padding(
                            top = 24.dp
                        )
                        .fillMaxWidth(),
                    uiState.airports,
                    false,
                    onClearFocus,
                    onAirportSelected,
                )

            }

            is FlightSearchRouteViewModel.AirportUiState.Recent -> {

                // Only the recent list receives the single-remove and remove-all callbacks, and it
                // gets true as its flag where the search result list gets false.
                FlightSearchRouteRecentList(
                    Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    localizer,
                    uiState.airports,
                    true,
                    onClearFocus,
                    onDrAirportSelected,
                    onRemoveAirportDrClick,
                    onRemoveAllAirportDrClick,
                )
            }

            else -> {

            }


        }
    }
}

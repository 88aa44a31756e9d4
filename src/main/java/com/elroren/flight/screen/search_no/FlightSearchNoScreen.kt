/*
 * Builds the screen for finding a flight by its number. FlightSearchNoRoute links the view model's
 * state flows and one-off events to navigation and a message dialog. It then hands plain callbacks
 * to the stateless FlightSearchNoScreen, which draws a top bar, a search field and one body chosen
 * from the view model's UiState. Typed text and searches go back to the model together with the
 * route bundle. Recent searches are loaded when the lifecycle delivers ON_CREATE.
 */
package com.elroren.flight.screen.search_no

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
import androidx.compose.runtime.getValue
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
import com.elroren.core_ui.component.utilities.ErrorDialog as MessageDialog
import com.elroren.flight.screen.search_no.component.FlightRecentList
import com.elroren.flight.screen.search_no.component.FlightSearchList
import com.elroren.model.local.AppSearchFlightByNoEntity
import com.elroren.model.payload.AppSearchFlightPayload
import components.EmptyState
import components.SearchTextField
import kotlinx.coroutines.flow.collectLatest
import com.elroren.core_ui.localization.LocalLocalizedStringProvider as LocalLocalizer
import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer
import com.elroren.resource.R
import routes.AppRoute
import theme.AppTopBar
import com.elroren.shared.component.view.SwdAppTheme

/**
 * Holds the view model, navigation and the route bundle, so the screen below gets only values and
 * lambdas.
 */
@Composable
fun FlightSearchNoRoute(
    model: FlightSearchNoViewModel = hiltViewModel(),
    navController: NavController,
    bundle: AppRoute.FlightSearchNo
) {
    val focusManager = LocalFocusManager.current
    // The first value says whether the message dialog is shown and the second holds its text.
    // Dismissing resets the pair to (false, ""). Because this uses remember rather than
    // rememberSaveable, the flag is lost if the activity is recreated.
    val showExceptionDialog =
        remember { mutableStateOf(Pair(false, "")) }
    // Keyed on Unit, so the collector starts once and lives as long as this composable stays in
    // composition. collectLatest cancels the handling of an event if a newer one arrives first.
    LaunchedEffect(key1 = Unit, block = {
        model.events.collectLatest {
            when (it) {
                is FlightSearchNoViewModel.FlightSearchNoUiEvent.OpenFlightDetail -> {
                    // Forwards bundle.source so the detail route receives the same source value
                    // this screen was opened with; the two middle arguments are passed as null.
                    navController.navigate(AppRoute.FlightDetail(it.flight, null, null, bundle.source))
                }
                is FlightSearchNoViewModel.FlightSearchNoUiEvent.FlightNotFound -> {
                    // A missing flight is shown in this local dialog, not through the
                    // newErrorState path that SwdAppTheme draws.
                    showExceptionDialog.value = Pair(true, it.message)
                }
            }
        }
    })
    // Runs loadRecentSearches when this effect receives ON_CREATE.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) { model.loadRecentSearches() }
    // System back does the same as the arrow button: it pops one entry off the back stack.
    BackHandler { navController.popBackStack() }
    // loadingState and newErrorState drive SwdAppTheme's loading and error display. onDismissError
    // calls clearError on the model.
    val loadingState by model.loadingState.collectAsState()
    val newErrorState by model.newErrorState.collectAsState()
    SwdAppTheme(
        localizer = model.localizer,
        backgroundColor = Color(0xFFFFFFFF),
        isLoading = loadingState,
        exception = newErrorState,
        onDismissError = { model.clearError() }
    ) { _ ->
        val uiState by model.uiState.collectAsState()
        val query = model.query.value
        // Both onSearchFocus and onClearFocus only clear focus. onSearchByRoute pops back rather
        // than navigating to a new route. The bundle is bound into the query-change and search
        // callbacks here, so the screen never sees it.
        FlightSearchNoScreen(
            flightSearchNoStateUi = uiState,
            query = query,
            onQueryChange = { model.onQueryChanged(it, bundle) },
            onSearch = { model.onSearch(bundle) },
            onSearchFocus = { focusManager.clearFocus() },
            onBack = { navController.popBackStack() },
            onSearchByRoute = { navController.popBackStack() },
            onSelectFlight = model::onFlightClicked,
            onInsertRecent = model::onInsertRecentItem,
            onDeleteRecent = model::onDeleteRecentItem,
            onDeleteAll = model::onDeleteAll,
            onClearFocus = { focusManager.clearFocus() },
        )
        // Drawn inside the theme content after the screen, so the dialog sits above it.
        if (showExceptionDialog.value.first) {
            MessageDialog(model.localizer, showExceptionDialog.value.second) {
                showExceptionDialog.value = Pair(false, "")
            }
        }
    }
}

/**
 * Stateless: every callback defaults to a no-op and the localizer comes from the composition
 * local, so only flightSearchNoStateUi must be supplied.
 */
@Composable
fun FlightSearchNoScreen(
    localizer: Localizer = LocalLocalizer.current,
    flightSearchNoStateUi: FlightSearchNoViewModel.UiState,
    query: String = "",
    onQueryChange: (String) -> Unit = {},
    onSearch: () -> Unit = {},
    onSearchFocus: (Boolean) -> Unit = {},
    onBack: () -> Unit = {},
    onSearchByRoute: () -> Unit = {},
    onSelectFlight: (AppSearchFlightPayload) -> Unit = {},
    onInsertRecent: (AppSearchFlightByNoEntity) -> Unit = {},
    onDeleteRecent: (AppSearchFlightByNoEntity) -> Unit = {},
    onDeleteAll: () -> Unit = {},
    onClearFocus: () -> Unit = {}
) {
    // Fills the screen, so a tap anywhere outside a consuming child reaches the tap detector
    // below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color(0xFFFFFFFF))
            // Tapping outside the input clears the focus
            .pointerInput(Unit) {
                // Because the pointerInput key is Unit, this detector is set up once and is not
                // restarted on recomposition.
                detectTapGestures(onTap = { onClearFocus() })
            }
    ) {
        AppTopBar(
            title = localizer.getString("flights_no_title"),
            titleColor = Color(0xFF0E1013)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = { onBack() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // The text is not kept here. Each keystroke goes to onQueryChange, and the field shows
            // whatever query is passed back in.
            SearchTextField(
                modifier = Modifier.padding(end = 16.dp),
                value = query,
                placeholder = localizer.getString("your_flight_no_hint"),
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                    lineHeight = 23.sp
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(onSearch = {
                    onClearFocus()
                    onSearch()
                }),
                onValueChange = onQueryChange
            )
        }

        // Exactly one body is shown below the search row. Any UiState subtype not listed here
        // draws nothing.
        when (flightSearchNoStateUi) {
            is FlightSearchNoViewModel.UiState.Loading -> {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .size(28.dp)
                        .align(Alignment.CenterHorizontally),
                    color = Color(0xFF46CC8B),
                    trackColor = Color(0xFFDEE6F6)
                )
            }
            // ── Empty (no results — replaces list area) ──────────────
            is FlightSearchNoViewModel.UiState.Empty -> {
                // Shown when a search finds nothing. Its button calls onSearchByRoute, which the
                // route turns into popping back.
                EmptyState(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 34.dp),
                    title = localizer.getString("no_search_result"),
                    description = localizer.getString("no_serach_message"),
                    btnTitle = localizer.getString("search_by_route"),
                    onClick = onSearchByRoute
                )
            }
            // ── Limit (replaces list area) ──────────────────────
            is FlightSearchNoViewModel.UiState.SearchLimit -> {
                // Same layout as the empty result, but with no button, so the user gets no action
                // from this state.
                EmptyState(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 34.dp),
                    title = localizer.getString("search_limit_title"),
                    description = localizer.getString("search_limit_message")
                )
            }
            is FlightSearchNoViewModel.UiState.Recent -> {
                // Arguments are positional. The flag is true here and false in the
                // FlightSearchList call below. The insert, delete and delete-all callbacks act on
                // AppSearchFlightByNoEntity items.
                FlightRecentList(
                    Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    localizer,
                    flightSearchNoStateUi.recentItems,
                    true,
                    onSearchFocus,
                    onInsertRecent,
                    onDeleteRecent,
                    onDeleteAll
                )
            }
            is FlightSearchNoViewModel.UiState.Success -> {
                // Shows flightSearchNoStateUi.results. A selected AppSearchFlightPayload goes to
                // onSelectFlight, which the route binds to model.onFlightClicked.
                FlightSearchList(
                    Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    flightSearchNoStateUi.results,
                    false,
                    onSearchFocus,
                    onSelectFlight
                )
            }
            else -> {}
        }
    }
}

/*
 * Builds a two-page flight screen: a pager showing either the landing page or the board page, with
 * a tab row below it for switching. FlightMainRoute picks the first page from startRoute, wraps
 * the screen in the app theme driven by the view model's loading and error flows, and turns tab
 * taps into animated pager scrolls. It watches the pager's current page, and on each change it
 * commits a page-specific FlightBookingView, built from the user's id and type, through the view
 * model's driver. FlightMainScreen only renders; it reads the pager state and reports taps and
 * landing actions through callbacks.
 */
package com.elroren.flight.screen.flight_main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.elroren.core_ui.component.view.SwdSystemBar
import com.elroren.flight.R
import com.elroren.flight.screen.flight_main.flight_board.FlightBoardRoute
import com.elroren.flight.screen.flight_main.flight_landing.FlightLandingRoute
import component.CustomTabItem
import designview.FlightBookingView
import flightmain.GraphQlService
import homepage.ApiResult
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.view.SwdAppTheme

@Composable
fun FlightMainRoute(
    viewModel: GraphQlService = hiltViewModel(),
    homepageViewModel: ApiResult = hiltViewModel(),
    navController : NavHostController,
    startRoute:String?
) {
    val context = LocalContext.current
    // Starting at -1 matches no branch of the when below, so nothing is committed until the pager
    // flow reports the real page. For example, a start on FLIGHT_BOARD emits 1 and commits the
    // board view once.
    var page by remember { mutableIntStateOf(-1) }
    val scope = rememberCoroutineScope()
    // Any other startRoute, including null, opens the landing page at index 0.
    val initialPage =
        if (startRoute == "FLIGHT_BOARD") 1
        else 0
    // The count of 2 must match the two pager branches and the two tabs in FlightMainScreen.
    val pagerState = rememberPagerState(pageCount = { 2 },initialPage =  initialPage)

    // Keep the tracked page in sync with the pager
    LaunchedEffect(pagerState ) {
        // currentPage can change partway through animateScrollToPage, so a commit may fire before
        // the animation ends. distinctUntilChanged keeps repeated values from reassigning page.
        snapshotFlow { pagerState.currentPage }
            .distinctUntilChanged()
            .collect { page = it }
    }

    // Keyed on page, this effect restarts only when the page value changes. Switching back to a
    // page commits its view again.
    LaunchedEffect(page  ){
        when (page) {
            0 ->{
                 // When profile is null, userType falls back to an empty string instead of
                 // failing.
                 viewModel.driver.commit(
                        FlightBookingView.CheckFlights(
                            viewModel.userData.userId,
                            viewModel.userData.profile?.userType ?: "",
                        ).build(),
                        context
                 )
            }
            1 -> viewModel.driver.commit(
                    FlightBookingView.FlightBoard(
                        viewModel.userData.userId,
                        viewModel.userData.profile?.userType ?: ""
                    ).build(),
                    context
            )
        }
    }

    // The loading and error flows are collected here, so the theme recomposes on every emission.
    SwdAppTheme(
        showSystemBar = SwdSystemBar.DARK,
        lang = viewModel.lang,
        isLoading = viewModel.loadingState.collectAsState().value,
        errorState = viewModel.newErrorState.collectAsState().value,
        onRetry = viewModel::onRetry
    ) {
        FlightMainScreen(
            controller = navController,
            state = pagerState,
            onTabSelected = { index ->
                scope.launch {
                    // animateScrollToPage suspends, so it runs in the composition-bound scope,
                    // which cancels it if the route leaves composition.
                    pagerState.animateScrollToPage(index)
                }
            },
            onLandingAction = {
                homepageViewModel.onAction(it)
            }
        )
    }
}

/**
 * With its defaults, the pager has one page, so only the landing page can show and tab taps do
 * nothing.
 */
@Composable
fun FlightMainScreen(
    controller: NavHostController = androidx.navigation.compose.rememberNavController(),
    localizedStringProvider: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    state: PagerState = androidx.compose.foundation.pager.rememberPagerState(pageCount = { 1 }),
    onTabSelected: (Int) -> Unit = {},
    onLandingAction: (Int) -> Unit = { }
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        HorizontalPager(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f),
            state = state,
            userScrollEnabled = false,
        ) { page ->
            when (page) {
                0 -> {
                    // The landing page's onBack passes its Int straight to the caller's
                    // onLandingAction.
                    FlightLandingRoute(
                        navController = controller,
                        onBack = onLandingAction
                    )
                }

                1 -> {
                    FlightBoardRoute(navController = controller)
                }
            }
        }

        val selectedColor = Color.White
        val containerColor = Color.White
        // Empty indicator and divider lambdas remove those visuals, so selection shows only
        // through each CustomTabItem's isSelected flag.
        TabRow(
            selectedTabIndex = state.currentPage,
            containerColor = containerColor,
            contentColor = selectedColor,
            indicator = {},
            divider = {}
        ) {
            CustomTabItem(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                displayText = localizedStringProvider.get("check_flights_button"),
                icon = painterResource(R.drawable.ic_flight_default),
                isSelected = state.currentPage == 0,
                onClick = {
                    onTabSelected(0)
                },
            )

            // isSelected is read from currentPage, so the highlight follows the pager even while
            // an animation is running.
            CustomTabItem(
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                displayText = localizedStringProvider.get( "flight_board_button"),
                icon = painterResource(R.drawable.tab_boarding_inactive),
                isSelected = state.currentPage == 1,
                onClick = {
                    onTabSelected(1)
                },
            )
        }
    }
}

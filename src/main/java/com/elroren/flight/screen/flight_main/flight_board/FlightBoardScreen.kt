/*
 * Shows a flight board: a route composable connects a view model's state flows, events and actions
 * to a screen composable, which draws a top bar, an airport header, tabs, and either a loading
 * indicator or a pull-to-refresh flight list. The route also holds two pieces of local UI state, a
 * flag for the airport bottom sheet and a pending error message. The error message comes from the
 * view model's event flow. The screen keeps one lazy list state shared by the list, the tab switch
 * and the back-to-top button, so both actions can reset the scroll position to the first item.
 */
package com.elroren.flight.screen.flight_main.flight_board

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.elroren.core_ui.component.dialog.BottomSheetSelectAirportSite
import com.elroren.core_ui.component.utilities.ShowErrorMessage
import com.elroren.core_ui.component.view.SwdSystemBar
import components.FlightBoardTopBar
import com.elroren.shared.component.view.SwdAppTheme
import components.SwdPullToRefresh
import flightboard.AirportHeader
import flightboard.FlightBoardColumnHeader
import flightboard.FlightBoardItem
import flightboard.FlightBoardTabs
import flightboard.ShowLoadingIndicator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.shared.component.modifier.onClickable as safeClickable
import com.elroren.resource.R.drawable as DrawableResources
import com.elroren.resource.R.font as FontResources
import com.elroren.theme.AppColor
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100

/**
 * The view model defaults to viewModel(), but the NavHostController must always be passed in. It
 * is used both for popping back and for the QR scan action.
 */
@Composable
fun FlightBoardRoute(
    model: FlightBoardViewModel = viewModel(),
    navController: NavHostController,
) {
    val context = LocalContext.current
    // This collected state is read only for the airport sheet's list and selection; the screen
    // below collects the same flow again for its own content.
    val uiState by model.uiState.collectAsState()
    val showAirportSheet = remember { mutableStateOf(false) }
    // Holds a pair of visibility flag and message, starting hidden with an empty message.
    // Dismissing the dialog clears the flag but keeps the last message.
    val error = remember { mutableStateOf(false to "") }

    // Keyed on Unit, so it starts collecting once when the route enters composition and stops when
    // the route leaves it. Each OnError event overwrites any earlier message, so at most one error
    // dialog is shown.
    LaunchedEffect(Unit) {
        model.events.collectLatest {
            when (it) {
                is FlightBoardViewModel.FlightBoardEvent.OnError -> {
                    error.value = true to it.message
                }
            }
        }
    }

    // Loading and error overlays come from two separate view model flows, and retry is handed
    // straight to the model. The event-driven error dialog below is a separate, second path for
    // errors.
    SwdAppTheme(
        bar = SwdSystemBar.TRANSPARENT,
        showBar = true,
        stringProvider = model.localizedStringProvider,
        loading = model.loadingState.collectAsState().value,
        error = model.newErrorState.collectAsState().value,
        onRetry = { model.onRetry() },
        content = {
            //main screen
            FlightBoardScreen(
                stringProvider = model.localizedStringProvider,
                uiState = model.uiState.collectAsState().value,
                onItemClick = { index, id -> model.onItemClick(index, id) },
                onTabSelected = { tab -> model.onTabSelected(tab) },
                onAirportSheet = { showAirportSheet.value = true },
                onRefresh = { model.onRefresh() },
                onItemLongClick = { id -> model.onItemLongClick(id) },
                onBack = {
                    navController.popBackStack()
                },
                onQrScan = {
                    model.onQrScan(context, navController)
                },
            )

            if (showAirportSheet.value) {
                // onSelect only tells the model which airport was chosen and does not clear
                // showAirportSheet; in this code the sheet is hidden only when onDismiss fires.
                BottomSheetSelectAirportSite(
                    airports = uiState.airport.airports,
                    selected = uiState.airport.selected,
                    onSelect = {
                        model.onAirportSelected(it)
                    },
                    onDismiss = { showAirportSheet.value = false }
                )
            }
            if (error.value.first) {
                // The message is captured first so that dismissing can write back the same text
                // with the flag set to false.
                val message = error.value.second
                ShowErrorMessage(model.localizedStringProvider, message) {
                    error.value = false to message
                }
            }
        })
}

/**
 * Only the list state and coroutine scope live here; everything else comes from uiState. Every
 * callback defaults to a no-op.
 */
@Composable
fun FlightBoardScreen(
    stringProvider: LocalizedStringProvider,
    uiState: FlightBoardViewModel.FlightBoardUiState,
    onItemClick: (Int, String) -> Unit = { _, _ -> },
    onTabSelected: (Int) -> Unit = {},
    onAirportSheet: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onItemLongClick: (String) -> Unit = {},
    onBack: () -> Unit = {},
    onQrScan: () -> Unit = {},
) {
    // One list state is shared by the flight list, the tab handler and the back-to-top button, so
    // scrolling from either action moves the same list.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF03263C))
    ) {
        FlightBoardTopBar(
            iconBack = DrawableResources.ic_back,
            iconQrScan = DrawableResources.ic_qr_scan,
            title = stringProvider("flight_board_button"),
            contentColor = AppColor.NeutralWhite,
            backgroundColor = Color(0xFF03263C),
            onQrScan = onQrScan,
            onBack = onBack,
        )
        // When no airport is selected, the title falls back to an empty string. Tapping the header
        // asks the route to open the airport sheet.
        AirportHeader(
            stringProvider = stringProvider,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            title = uiState.airport.selected?.title ?: "",
            subtitle = uiState.subtitle,
            onClick = onAirportSheet,
        )
        FlightBoardTabs(
            stringProvider = stringProvider,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            selectedTab = uiState.selectedTab,
            onTabSelected = { tab ->
                onTabSelected(tab)
                // Switching tabs starts the list from the top again
                coroutineScope.launch { listState.scrollToItem(0) }
            },
        )
        // While loading, an empty LazyColumn fills the remaining space, and the column header and
        // pull-to-refresh are left out. Because listState is not attached to that empty list, the
        // back-to-top button is not shown either.
        if (uiState.loading.isLoading) {
            ShowLoadingIndicator()
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {}
        } else {
            FlightBoardColumnHeader(
                stringProvider = stringProvider,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColor.NeutralWhite),
                selectedTab = uiState.selectedTab,
            )
            SwdPullToRefresh(
                modifier = Modifier.fillMaxWidth(),
                onRefresh = { onRefresh() },
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColor.NeutralWhite),
                    state = listState
                ) {
                    // No key is given, so items are identified by position. A tap reports both the
                    // position and the item's label, while a long press reports only the label.
                    itemsIndexed(uiState.flights) { idx, item ->
                        FlightBoardItem(
                            stringProvider = stringProvider,
                            modifier = Modifier.fillMaxWidth(),
                            item = item,
                            onClick = { onItemClick(idx, item.label) },
                            onLongClick = { onItemLongClick(item.label) }
                        )
                    }
                }
                // "Back to top" button, shown once the list has been scrolled down
                if (listState.canScrollBackward) {
                    // canScrollBackward becomes true as soon as the list is scrolled away from its
                    // very top. The outer bottom padding sits outside the rounded background, and
                    // the inner padding sits inside the clickable area. zIndex draws the button
                    // above the list it overlaps.
                    Row(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .clip(RoundedCornerShape(12))
                            .background(AppColor.Primary100)
                            .safeClickable(onClick = {
                                coroutineScope.launch { listState.scrollToItem(0) }
                            })
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                            .zIndex(1f)
                            .align(Alignment.BottomCenter),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The label is white semibold text at 14sp with a 20sp line height, and
                        // its string comes from the string provider.
                        Text(
                            text = stringProvider("button_back_to_top"),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight(600),
                                fontFamily = FontFamily(Font(FontResources.notosansthai_semibold)),
                                lineHeight = 20.sp,
                            ).copy(color = AppColor.NeutralWhite),
                        )
                        // The empty content description leaves accessibility services to read only
                        // the text beside the icon.
                        Icon(
                            painter = painterResource(DrawableResources.ic_arrow_up_regular),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .size(16.dp),
                            tint = AppColor.NeutralWhite,
                        )
                    }
                }
            }
        }
    }
}

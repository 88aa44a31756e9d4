/*
 * Renders a scrolling list of airports in groups, each group shown as a header row (group name
 * plus divider) followed by one row per airport. A remembered LazyListState feeds two derived
 * flags, and an effect pushes the live scroll-in-progress flag to the caller whenever either flag
 * flips. Taps on a row send its airport to one of two callbacks, and the selected flag reaches
 * every row as isMilitary.
 */
package com.elroren.flight.screen.search_route.component

import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.flight.R
import com.elroren.model.payload.AppGetAirportPayload

@Composable
internal fun FlightSearchRouteList(
    modifier: Modifier = Modifier,
    data: List<AppGetAirportPayload>,
    selected: Boolean,
    onScrollChanged: (Boolean) -> Unit = {},
    onAirportLogClick: (AppGetAirportPayload.Airport) -> Unit = {},
    onAirportClick: (AppGetAirportPayload.Airport) -> Unit = {},
) {
    val listState = rememberLazyListState()

    // derivedStateOf means readers are notified only when the boolean flips, not on every scroll
    // frame.
    val isScrolling by remember { derivedStateOf { listState.isScrollInProgress } }

    // Only used as an effect key; its value is never passed to the caller, but a change in it
    // still restarts the effect.
    val isScrollDown by remember { derivedStateOf { listState.canScrollForward } }

    // Reports the scroll state to the caller whenever either derived state changes
    LaunchedEffect(isScrolling, isScrollDown) {
        // Reads the list state directly, so a restart caused by isScrollDown alone re-sends the
        // current in-progress value.
        onScrollChanged.invoke(listState.isScrollInProgress)
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // Each payload contributes one header item and then its airports, so the order on screen
        // follows the input list; a group with no airports still shows its header.
        data.forEach { payload ->
            item {
                Column(
                    modifier = Modifier,
                ) {
                    Text(
                        text = payload.groupName,
                        modifier = Modifier
                            .padding(16.dp),
                        style = TextStyle(
                            color = Color(0xFF37444F),
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
                            fontWeight = FontWeight(700),
                        ),
                    )
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp,
                            ),
                        thickness = 1.dp,
                        color = Color(0xFFEBEEF2),
                    )
                }
            }
            // No keys are given, so rows are identified by position. A name "Alpha" with code
            // "AAA" shows "Alpha (AAA)" and "(AAA)".
            items(payload.airports) { airport ->
                AirportItem(
                    airportName = "${airport.airportName} (${airport.airportIata})",
                    airportWorldName = "(${airport.airportIata})",
                    isMilitary = selected,
                    onLogistic = {
                        Log.d("ItemFlightSearchRoute", airport.airportIata)
                        onAirportLogClick(airport)
                    },
                    onClick = {
                        onAirportClick(airport)
                    },
                )
            }
        }
    }
}

/*
 * Renders recent flight-number searches as a header row, with a localized title and a clear-all
 * menu, above a lazily built list with one row per entry. Scrolling is observed through one shared
 * LazyListState. Taps on rows or the menu are forwarded unchanged to the caller's callbacks, and
 * the composable holds no list data of its own.
 */
package com.elroren.flight.screen.search_no.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elroren.model.local.AppSearchFlightByNoEntity

import components.MenuItem
import components.TextMenu
import components.menuItemColors

import flight.FlightSearchRecentItem

import com.elroren.core_ui.localization.LocalizedStringProvider as Localizer

import theme.defaultTextStyle

@Composable
fun FlightRecentList(
    modifier: Modifier = Modifier,
    localize: Localizer,
    data: List<AppSearchFlightByNoEntity>,
    isEnabled: Boolean,
    onScrollStateChanged: (Boolean) -> Unit = {},
    onItemClick: (AppSearchFlightByNoEntity) -> Unit = {},
    onItemRemove: (AppSearchFlightByNoEntity) -> Unit = {},
    onClearAll: () -> Unit = {}
) {
    val listState = rememberLazyListState()
    // Wrapping derivedStateOf in remember keeps one state object across recompositions. The effect
    // below reads these values as its keys.
    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    val scrollOffset = remember { derivedStateOf { listState.firstVisibleItemScrollOffset } }

    // Report the list's scroll state to the caller
    LaunchedEffect(firstVisibleIndex.value, scrollOffset.value) {
        // Runs on first composition and again each time the first visible index or its pixel
        // offset changes, passing listState.a() to the caller.
        onScrollStateChanged(listState.a())
    }
    Column(
        modifier = modifier
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // weight(1f) gives the title the row's leftover width, which pushes the menu to the
            // row's end.
            Text(
                text = localize.get("recent_searches"),
                style = defaultTextStyle(),
                modifier = Modifier
                    .weight(1f)
            )

            // The onClick lambda calls onClearAll without checking which menu item was picked.
            TextMenu(
                modifier = Modifier,
                text = localize.get("clear_all"),
                textStyle = defaultTextStyle(),
                items = listOf(
                    MenuItem(localize.get("clear_all"), "", menuItemColors())
                ),
                onClick = { onClearAll() }
            )
        }

        // Shares listState with the scroll-reporting effect above. Giving this list a different
        // state would stop those reports.
        LazyColumn(
            modifier = Modifier
                .padding(top = 8.dp),
            state = listState
        ) {
            // An empty data list shows only the header. Every row gets the same isEnabled flag,
            // shows its route as origin and destination IATA codes, and passes its own entity back
            // to the callbacks.
            items(data) { item ->
                FlightSearchRecentItem(
                    id = item.number,
                    content = "${item.originAirportIata} - ${item.destinationAirportIata}",
                    isActive = isEnabled,
                    onSelect = { onItemClick(item) },
                    onRemove = { onItemRemove(item) }
                )
            }
        }
    }
}

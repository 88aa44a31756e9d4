package com.elroren.flight.screen.search_result.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import common.debounceClickable
import e1.e_2
import e1.k_2
import flightresult.FlightSearchResult
import flightresult.FlightSearchResultItem
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.resource.R

/**
 * Shows the flight results as a scrolling list, one FlightSearchResultItem per entry. Each row's
 * click lambdas capture that row's result, so the caller's callbacks receive the
 * FlightSearchResult itself rather than an index; onItemAction is passed to every row unchanged.
 */
@Composable
fun FlightSearchResultList(
    modifier: Modifier = Modifier,
    strings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    list: List<FlightSearchResult> = ArrayList(),
    config: Boolean = true,
    selectable: Boolean = true,
    highlighted: Boolean = false,
    onItemAction: ((k_2, e_2) -> Unit)? = null,
    onFlightClick: (FlightSearchResult) -> Unit = {},
    onDetailsClick: (FlightSearchResult) -> Unit = {},
    onBookClick: (FlightSearchResult) -> Unit = {},
    onLoadMore: () -> Unit = {}
) {
    // fillMaxSize is chained after the caller's modifier, so the list always tries to fill its
    // parent. Content padding gives 24dp above the first entry and below the last, and spacedBy
    // puts 16dp between neighbouring entries, including before the trailing link.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 24.dp,
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The index is used only to highlight the row at position 0, whatever the value of
        // highlighted. The "== true" comparison makes a null isSelectable count as not selectable.
        // An empty list yields no rows, but the load-more entry can still appear.
        itemsIndexed(
            items = list,
        ) { index, item ->
            FlightSearchResultItem(
                modifier = Modifier,
                strings = strings,
                item = item,
                isSelectable = item.isSelectable == true,
                config = config,
                selectable = selectable,
                isHighlighted = index == 0,
                onItemAction = onItemAction,
                onFlightClick = {
                    onFlightClick(item)
                },
                onDetailsClick = {
                    onDetailsClick(item)
                },
                onBookClick = {
                    onBookClick(item)
                },
            )
        }

        // Trailing "load more" entry, shown only when requested
        if (highlighted) {
            // This adds a single extra lazy entry after every result row, so it only becomes
            // visible once the user scrolls past the last flight.
            item {
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Padding comes before debounceClickable in the chain, so the 16dp margin
                    // around the label does not respond to taps. Only the text itself triggers
                    // onLoadMore. The label text is looked up through the strings provider under
                    // "load_more_flight".
                    Text(
                        text = strings.get("load_more_flight"),
                        modifier = Modifier
                            .padding(16.dp)
                            .debounceClickable(onClick = { onLoadMore() })
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                            lineHeight = 20.sp,
                        ).copy(color = Color(0xFF0A78D1)),
                    )
                }
            }
        }
    }
}

/*
 * Renders flight search results as a scrollable column of cards and tells the caller when the
 * list's scroll position changes. One remembered lazy list state feeds two derived states, and an
 * effect keyed on their values calls onScrollStateChanged.
 */
package com.elroren.flight.screen.search_no.component

import L5.FlightCard
import L5.ListStartDerivedState

import N5.ListEndDerivedState

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.elroren.model.payload.AppSearchFlightPayload

/**
 * Every card gets the same isExpanded flag, so all cards expand or collapse together.
 */
@Composable
fun FlightSearchList(
    modifier: Modifier = Modifier,
    data: List<AppSearchFlightPayload>,
    isExpanded: Boolean,
    onScrollStateChanged: (Boolean) -> Unit = {},
    onFlightSelected: (AppSearchFlightPayload) -> Unit = {},
    onFlightDetails: (AppSearchFlightPayload) -> Unit = {},
) {

    // Remembered so the scroll position survives recomposition and both derived states watch the
    // same instance.
    val listState = rememberLazyListState()

    // remember keeps one derived state across recompositions instead of building a new one each
    // time.
    val isAtEnd = remember { derivedStateOf(ListEndDerivedState(listState, 2)) }

    val isAtStart = remember { derivedStateOf(ListStartDerivedState(listState, 0)) }

    // Keyed on the values of the remembered state holders
    LaunchedEffect(isAtEnd.value, isAtStart.value) {
        // The keys change when the list reaches or leaves its end or start, so this effect runs
        // on those changes, not on every scroll update.
        onScrollStateChanged(listState.a())
    }


    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // A null flightNumber shows as an empty name, and the route reads like "Oslo (OSL) -
        // Bergen (BGO)".
        items(data) { flight ->
            FlightCard(
                flightName = flight.flightNumber ?: "",
                locationPair = "${flight.originAirportName} (${flight.originAirportIata}) - ${flight.destinationAirportName} (${flight.destinationAirportIata})",
                onJourney = {
                    onFlightSelected(flight)
                },
                onDetails = {
                    onFlightDetails(flight)
                },
                isExpanded = isExpanded,
            )
        }
    }
}

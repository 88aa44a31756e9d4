/*
 * Renders flight groups as a lazy list: each group gets a date header followed by one
 * swipe-to-reveal row per flight detail. Two kinds of state are kept. One selection id is shared
 * by every row and seeded with the first flight, so that flight's position is reported once. Each
 * row also has its own swipe state, which the close button and the box's onExpanded callback both
 * reset to null. Callbacks pass straight through to FlightContentItem and CloseButtonContent.
 */
package com.elroren.flight.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elroren.model.payload.AppFetchMyFlightPayload.Flight

import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider

import com.elroren.resource.R

@Composable
fun MyFlightList(
    modifier: Modifier = Modifier,
    localizedStrings: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    model: List<Flight>,
    isEnabled: Boolean = true,
    isSelectable: Boolean = true,
    isExpanded: Boolean = true,
    onContentClick: (coordinates: LayoutCoordinates) -> Unit = {},
    onPrimaryAction: (item: Flight.FlightDetail) -> Unit = {},
    onCloseAction: (item: Flight.FlightDetail) -> Unit = {},
    onSecondaryAction: (item: Flight.FlightDetail) -> Unit = {},
    onTertiaryAction: (item: Flight.FlightDetail) -> Unit = {}
) {
    // Id of the first flight of the first group
    val selectedHolder = remember {
        // remember has no key, so the seed is read from the model of the first composition only,
        // and a later model with a different first flight does not reset it. An empty model or a
        // null first flights list gives null, and then no row reports its coordinates.
        mutableStateOf(
            model.firstOrNull()?.flights?.firstOrNull()?.aotFlightId
        )
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            // Neutral white
            .background(Color(0xFFFFFFFF))
            .padding(horizontal = 16.dp),
        contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
        userScrollEnabled = true
    ) {
        // Each group adds its header item before its rows, even when flights is null, so a group
        // with no details still shows its date.
        model.forEach { flight ->
            item {
                Text(
                    text = flight.dateTitle,
                    style = TextStyle(
                        // Neutral black
                        Color(0xFF0E1013),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
                        fontWeight = FontWeight(600),
                        lineHeight = 23.sp,
                    ),
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                )
            }

            flight.flights?.let { flights ->
                itemsIndexed(flights) { _, flightDetail ->
                    val swipeState = remember {
                        // With no key given, this state is remembered per item slot and starts as
                        // null, which is what SwdSwipeToRevealBox receives as its state at first.
                        mutableStateOf<SwdSwipeToRevealState?>(
                            null
                        )
                    }

                    // Passed as onExpanded, this puts the row's swipe state back to null, the same
                    // value the close button sets.
                    val resetReveal = {
                        swipeState.value = null
                    }

                    // content and revealContent both receive the box's modifier. swipeState goes
                    // to CloseButtonContent under the name selectedHolder, while the list-wide
                    // selectedHolder goes to FlightContentItem.
                    SwdSwipeToRevealBox(
                        state = swipeState.value,
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .fillMaxWidth(1f),
                        content = { contentModifier ->
                            FlightContentItem(
                                contentModifier,
                                flightDetail,
                                onContentClick,
                                localizedStrings,
                                isSelectable,
                                isExpanded,
                                onPrimaryAction,
                                onSecondaryAction,
                                onTertiaryAction,
                                selectedHolder = selectedHolder
                            )
                        },
                        revealContent = { contentModifier ->
                            CloseButtonContent(
                                contentModifier = contentModifier,
                                selectedHolder = swipeState,
                                detail = flightDetail,
                                onCloseAction = onCloseAction
                            )
                        },
                        enabled = isEnabled,
                        onExpanded = resetReveal
                    )
                }
            }
        }
    }
}

/*
 * Maps one FlightDetail onto a FlightRow and passes each action callback on with that detail bound
 * in. It also reports the row's layout coordinates once, when its id matches the pending
 * selection. The selection holder is shared with sibling rows, so the first matching row to be
 * laid out uses it up and later layouts report nothing.
 */
package com.elroren.flight.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned

import com.elroren.model.payload.AppFetchMyFlightPayload.Flight.FlightDetail

import com.elroren.core_ui.localization.LocalizedStringProvider

@Composable
internal fun FlightContentItem(
    contentModifier: Modifier,
    detail: FlightDetail,
    onContentClick: (LayoutCoordinates) -> Unit,
    localizedStrings: LocalizedStringProvider,
    isSelectable: Boolean,
    isExpanded: Boolean,
    onPrimaryAction: (FlightDetail) -> Unit,
    onSecondaryAction: (FlightDetail) -> Unit,
    onTertiaryAction: (FlightDetail) -> Unit,
    selectedHolder: MutableState<String?>
) {
    // FlightRowModel takes its fields positionally, so their order here must match its
    // constructor. The last flag is true only when statusRemark is exactly "CANCELLED", so
    // "Cancelled" gives false.
    FlightRow(
        modifier = contentModifier.onGloballyPositioned { coordinates ->
            // Reports the position of the selected flight once
            if (selectedHolder.value == detail.aotFlightId) {
                onContentClick(coordinates)
                // Clearing the id stops every later layout pass, on this row or any other, from
                // calling onContentClick again.
                selectedHolder.value = null
            }
        },
        localizedStrings = localizedStrings,
        item = FlightRowModel(
            detail.aotFlightId,
            detail.aotFlightActive,
            detail.durationDiffDate,
            detail.depTime,
            detail.originAirportIata,
            detail.originAirportName,
            detail.airlineLogo,
            detail.flightNumber,
            detail.arrTime,
            detail.destinationAirportIata,
            detail.destinationAirportName,
            detail.checkInCounter,
            detail.statusRemark,
            detail.statusRemarkColor,
            detail.departureGate,
            detail.arrivalBelt,
            detail.isAdded,
            detail.newUpdate,
            detail.statusRemark == "CANCELLED"
        ),
        showHalfCircle = true,
        showSelectable = isSelectable,
        showActionButton = isExpanded,
        onPrimaryClick = { onPrimaryAction(detail) },
        onSecondaryClick = { onSecondaryAction(detail) },
        onTertiaryClick = { onTertiaryAction(detail) }
    )
}

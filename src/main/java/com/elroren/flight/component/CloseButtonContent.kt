/*
 * Draws the trailing close icon for a revealed flight row. A tap clears the row's swipe state and
 * then hands the flight to the caller's close callback.
 */
package com.elroren.flight.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.elroren.model.payload.AppFetchMyFlightPayload.Flight.FlightDetail

@Composable
internal fun CloseButtonContent(
    contentModifier: Modifier,
    selectedHolder: MutableState<SwdSwipeToRevealState?>,
    detail: FlightDetail,
    onCloseAction: (FlightDetail) -> Unit
) {
    // Full width with CenterEnd pins the button to the trailing edge of the area it is given.
    Box(
        modifier = contentModifier.fillMaxWidth(1f),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The state is set to null before onCloseAction runs, so the callback runs after the
        // reveal state has already been dropped.
        IconButton(
            onClick = {
                selectedHolder.value = null
                onCloseAction(detail)
            }
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null
            )
        }
    }
}

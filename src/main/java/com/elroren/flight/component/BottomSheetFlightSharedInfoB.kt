/*
 * Forwards the passed SheetState to b and suspends the caller until b returns.
 */
package com.elroren.flight.component

import androidx.compose.material3.SheetState

internal suspend fun showFlightSharedInfoB(sheetState: SheetState) {
    sheetState.b()
}

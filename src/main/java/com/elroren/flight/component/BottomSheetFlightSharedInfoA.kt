/*
 * A single suspend call to b on the caller's SheetState, with no extra logic.
 */
package com.elroren.flight.component

import androidx.compose.material3.SheetState

internal suspend fun showFlightSharedInfoA(sheetState: SheetState) {
    sheetState.b()
}

/*
 * Suspends while the given Material3 SheetState runs show, so it must be called from a coroutine.
 */
package com.elroren.flight.screen.flight_detail.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showSheetFirstTime(sheetState: SheetState) {
    sheetState.show()
}

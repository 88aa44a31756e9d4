/*
 * Suspends until b returns for the given Material3 SheetState; nothing else happens.
 */
package com.elroren.flight.component

import androidx.compose.material3.SheetState

internal suspend fun showFirstTimeNotifyB(sheetState: SheetState) {
    sheetState.b()
}

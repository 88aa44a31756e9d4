/*
 * A suspend wrapper that passes the given Material3 SheetState straight to b.
 */
package com.elroren.flight.component

import androidx.compose.material3.SheetState

internal suspend fun showFirstTimeNotifyA(sheetState: SheetState) {
    sheetState.b()
}

/*
 * Calls b on the supplied SheetState inside a coroutine; no other state is involved.
 */
package com.elroren.flight.component

import androidx.compose.material3.SheetState

internal suspend fun showHeaderImageInfoB(sheetState: SheetState) {
    sheetState.b()
}

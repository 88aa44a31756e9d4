/*
 * A suspend wrapper whose only step is calling b on the given SheetState.
 */
package com.elroren.flight.component

import androidx.compose.material3.SheetState

internal suspend fun showHeaderImageInfoA(sheetState: SheetState) {
    sheetState.b()
}

/*
 * Wraps a SheetState; each run call suspends on one sheet-state call.
 */
package com.elroren.point.screen.transfer.component

import androidx.compose.material3.SheetState

internal class ShowSheetAction(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}

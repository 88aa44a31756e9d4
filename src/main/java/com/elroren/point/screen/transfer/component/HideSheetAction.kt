/*
 * Wraps a SheetState so coroutine callers can hide the bottom sheet.
 */
package com.elroren.point.screen.transfer.component

import androidx.compose.material3.SheetState

internal class HideSheetAction(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}

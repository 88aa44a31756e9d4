package com.elroren.core_ui.component.dialog

import androidx.compose.material3.SheetState

/**
 * Suspends the caller until sheetState.show() returns, so call it from a coroutine.
 */
suspend fun showBottomSheetAnnouncementEffect(
    sheetState: SheetState
) {
    sheetState.show()
}

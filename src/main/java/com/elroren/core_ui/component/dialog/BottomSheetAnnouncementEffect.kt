package com.elroren.core_ui.component.dialog

import androidx.compose.material3.SheetState

/**
 * Suspends the caller until sheetState.b() returns, so call it from a coroutine.
 */
suspend fun showBottomSheetAnnouncementEffect(
    sheetState: SheetState
) {
    sheetState.b()
}

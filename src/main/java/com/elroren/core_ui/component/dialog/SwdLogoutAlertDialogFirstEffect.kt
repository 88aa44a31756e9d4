package com.elroren.core_ui.component.dialog

import androidx.compose.material3.SheetState

/**
 * Suspends until sheetState.show() returns, so it must run inside a coroutine.
 */
suspend fun showBottomSheetLogoutAlertDialogFirstEffect(sheetState: SheetState) {
    sheetState.show()
}

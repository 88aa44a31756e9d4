/*
 * Suspends the calling coroutine while the given bottom sheet state animates the error sheet open.
 */
package com.elroren.core_ui.component.utilities

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showSwdErrorSheet(
    swdErrorDialogSheetState: SheetState
) {
    swdErrorDialogSheetState.show()
}

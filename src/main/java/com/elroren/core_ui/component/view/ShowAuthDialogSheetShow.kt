/*
 * Suspends the calling coroutine while the given bottom sheet state animates the auth error sheet
 * into view.
 */
package com.elroren.core_ui.component.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun showAuthDialogSheet(
    authErrorDialogSheetState: SheetState
) {
    authErrorDialogSheetState.show()
}

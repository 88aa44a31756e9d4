/*
 * Stand-in for the bottomsheetdialog-compose library (no registry serves it): a Compose dialog
 * whose content sits at the bottom of the screen. Only the members the app calls.
 */
package com.holix.android.bottomsheetdialog.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class BottomSheetBehaviorProperties(
    val state: State = State.Collapsed,
    val isDraggable: Boolean = true
) {
    enum class State { Expanded, Collapsed }
}

class BottomSheetDialogProperties(
    val dismissOnBackPress: Boolean = true,
    val dismissOnClickOutside: Boolean = true,
    val dismissWithAnimation: Boolean = false,
    val enableEdgeToEdge: Boolean = false,
    val behaviorProperties: BottomSheetBehaviorProperties = BottomSheetBehaviorProperties()
)

@Composable
fun BottomSheetDialog(
    onDismissRequest: () -> Unit,
    properties: BottomSheetDialogProperties = BottomSheetDialogProperties(),
    content: @Composable () -> Unit
) {
    /**
     * dismissWithAnimation, enableEdgeToEdge and behaviorProperties are ignored, so the sheet
     * cannot be dragged or collapsed, unlike the library's sheet.
     */
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = properties.dismissOnBackPress,
            dismissOnClickOutside = properties.dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            content()
        }
    }
}

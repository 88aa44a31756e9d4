/*
 * Shows a logout confirmation as a bottom sheet. ShowBottomSheetLogoutAlertDialog hosts the
 * stateless SwdLogoutAlertDialog layout inside a BottomSheetDialog and wraps its two click
 * callbacks so they run after a hide on a remembered sheet state ends. SwdLogoutAlertDialog draws
 * a handle or spacer, an optional title and description, and up to two buttons. isClosable drives
 * both the dialog properties and whether the handle is drawn.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.or
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import kotlinx.coroutines.launch

/**
 * Passes isClosable to the three positional dialog properties and to isDraggable, so one flag
 * controls how the sheet can be closed and, in the content, swaps the handle for a spacer. A
 * positive click calls only onPositiveClick, while a system dismissal calls only onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetLogoutAlertDialog(
    title: String? = null,
    description: String? = null,
    positiveButton: String? = null,
    negativeButton: String? = null,
    isClosable: Boolean = true,
    onPositiveClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onNegativeClick: () -> Unit = {}
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties(
            isClosable,
            isClosable,
            isClosable,
            behaviorProperties = BottomSheetBehaviorProperties(
                isDraggable = isClosable,
            ),
        ),
    ) {
        // Hide the sheet first and report the click only once it is no longer visible.
        SwdLogoutAlertDialog(
            title,
            description,
            positiveButton,
            negativeButton,
            isClosable,
            onPositiveClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion runs whether the hide finished or was cancelled, so this
                    // check is what gates the callback; if the state still reports visible, the
                    // click is dropped.
                    if (!sheetState.isVisible) {
                        onPositiveClick()
                    }
                }
            },
            onNegativeClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        // On the negative path onDismiss runs before onNegativeClick, so a
                        // caller's dismiss handler also fires here.
                        onDismiss()
                        onNegativeClick()
                    }
                }
            }
        )
    }
}

/**
 * Holds no state and only forwards clicks, so the caller decides what hiding or dismissal follows.
 */
@Composable
fun SwdLogoutAlertDialog(
    title: String? = null,
    description: String? = null,
    positiveButton: String? = null,
    negativeButton: String? = null,
    isClosable: Boolean = true,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppColor.white,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            )
            .padding(bottom = 32.dp),
    ) {
        // A closable sheet gets a 50x5dp rounded handle 24dp below the top. Otherwise a spacer
        // whose 8dp padding on every side adds 16dp of blank height.
        if (isClosable) {
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(50.dp)
                    .height(5.dp)
                    .background(
                        AppColor.accent3,
                        shape = RoundedCornerShape(8.dp)
                    )
            )
        } else {
            Spacer(modifier = Modifier.padding(8.dp))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Title and description are skipped only when null; an empty string still renders and
        // takes its padding.
        title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                style = AppTypography.subHeadBold.copy(color = AppColor.primary100)
            )
        }
        description?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = AppTypography.bodyRegular,
            )
        }
        // isNullOrEmpty hides the button for both null and empty labels, unlike the title and
        // description checks.
        if (!positiveButton.isNullOrEmpty()) {
            // The container colour is transparent so the red comes from the background modifier.
            // It follows padding, so it fills only the padded area, and the button's own 8dp shape
            // matches its corners.
            Button(
                onClick = { onPositiveClick() },
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .background(
                        color = AppColor.error,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
            ) {
                // With a single Text child, the 8dp spacing has no visible effect.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        text = positiveButton.or("-"),
                        style = AppTypography.bodyLargeSemiBold.copy(color = AppColor.white)
                    )
                }
            }
        }
        if (!negativeButton.isNullOrEmpty()) {
            // The outline style from the shared SwdButton sets this button apart from the filled
            // red positive one.
            SwdButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                style = SwdButtonStyle.OUTLINE_PRIMARY,
                text = negativeButton.or("-"),
                onClick = { onNegativeClick() }
            )
        }
    }
}

@Preview
@Composable
internal fun PreviewSwdLogoutAlertDialog() {
    // A named title in its own first slot may be followed by a positional null for description.
    // isClosable defaults to true, so the handle shows.
    SwdLogoutAlertDialog(
        title = "Are you sure want to log out?",
        null,
        positiveButton = "Logout",
        negativeButton = "Stay",
        onPositiveClick = {},
        onNegativeClick = {},
    )
}

@Preview
@Composable
internal fun PreviewSwdLogoutAlertDialogX() {
    // negativeButton is null, so only the red button renders, under a description with no title.
    SwdLogoutAlertDialog(
        null,
        description = "Are you sure want to log out?",
        positiveButton = "Logout",
        negativeButton = null,
        onPositiveClick = {},
        onNegativeClick = {},
    )
}

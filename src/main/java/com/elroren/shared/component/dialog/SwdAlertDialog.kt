/*
 * Shows an alert as a bottom sheet: ShowBottomSheetAlertDialog hosts SwdAlertDialog in a
 * BottomSheetDialog and wraps its button callbacks, while SwdAlertDialog only lays out the handle,
 * texts and buttons. The isClosable flag passes through both. On the dialog it turns off
 * back-press, outside-tap and drag dismissal, and in the content it swaps the drag handle for a
 * plain spacer. Button clicks first hide the sheet state and only then call the caller's
 * callbacks. Null texts drop their element from the layout, and so do empty button labels.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetAlertDialog(
    title: String?,
    description: String?,
    positiveButton: String?,
    negativeButton: String?,
    positiveButtonStyle: SwdButtonStyle? = SwdButtonStyle.PRIMARY,
    negativeButtonStyle: SwdButtonStyle? = SwdButtonStyle.OUTLINE_PRIMARY,
    isClosable: Boolean = true,
    onPositiveClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
) {
    // skipPartiallyExpanded = false keeps the half-expanded state available; the hide calls below
    // suspend on this state, and the callbacks check its visibility.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()

    // Dismissing by back press, outside tap or drag reaches onDismissRequest and so onDismiss,
    // never onPositiveClick or onNegativeClick; with isClosable false, all of those routes are
    // turned off.
    BottomSheetDialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = BottomSheetDialogProperties(
            dismissOnBackPress = isClosable,
            dismissOnClickOutside = isClosable,
            dismissWithAnimation = isClosable,
            behaviorProperties = BottomSheetBehaviorProperties(
                isDraggable = isClosable,
            )
        )
    ) {
        SwdAlertDialog(
            title = title,
            description = description,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            positiveButtonStyle = positiveButtonStyle,
            negativeButtonStyle = negativeButtonStyle,
            isClosable = isClosable,
            onPositiveClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion runs whether hide finished or was cancelled, so the
                    // caller's callback fires only if the state reports the sheet as no longer
                    // visible.
                    if (!sheetState.isVisible) {
                        onPositiveClick()
                    }
                }
            },
            onNegativeClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    if (!sheetState.isVisible) {
                        // The negative path calls onDismiss before onNegativeClick, so a caller
                        // sees both, in that order; the positive path never calls onDismiss.
                        onDismiss()
                        onNegativeClick()
                    }
                }
            },
        )
    }
}

/**
 * Lays out content only and holds no state, so a caller hosting it outside
 * ShowBottomSheetAlertDialog must close its own container from the callbacks.
 */
@Composable
fun SwdAlertDialog(
    title: String?,
    description: String?,
    positiveButton: String?,
    negativeButton: String?,
    positiveButtonStyle: SwdButtonStyle? = SwdButtonStyle.PRIMARY,
    negativeButtonStyle: SwdButtonStyle? = SwdButtonStyle.OUTLINE_PRIMARY,
    isClosable: Boolean = true,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
) {
    // Only the top corners are rounded, for a sheet anchored at the bottom; the 32dp bottom
    // padding keeps the last button away from the lower edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AppColor.white,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isClosable) {
            // Drag handle of 50 by 5dp, centred below 24dp of top padding; it is shown only when
            // the sheet can be dragged closed.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
                    .width(50.dp)
                    .height(5.dp)
                    .background(color = AppColor.accent3, shape = RoundedCornerShape(8.dp))
            )
        } else {
            // padding(8.dp) on an empty Spacer pads all four sides, giving 16dp of height in place
            // of the handle's 29dp (24dp padding plus 5dp bar).
            Spacer(modifier = Modifier.padding(8.dp))
        }

        Spacer(modifier = Modifier.height(8.dp))

        title?.let {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp
                ),
                text = it,
                style = AppTypography.subHeadBold.copy(
                    color = AppColor.primary100
                )
            )
        }

        description?.let {
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
                text = it,
                style = AppTypography.bodyRegular
            )
        }

        positiveButton?.let {
            // An empty string hides the button just as null does, and a null positiveButtonStyle
            // falls back to PRIMARY.
            if (it.isNotEmpty())
                SwdButton(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth(),
                    style = positiveButtonStyle ?: SwdButtonStyle.PRIMARY,
                    text = it or "-",
                    onClick = onPositiveClick
                )
        }

        // Same rules as the positive button: null or empty text hides it, and a null style falls
        // back to OUTLINE_PRIMARY.
        negativeButton?.let {
            if (it.isNotEmpty())
                SwdButton(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp
                        )
                        .fillMaxWidth(),
                    style = negativeButtonStyle ?: SwdButtonStyle.OUTLINE_PRIMARY,
                    text = it or "-",
                    onClick = onNegativeClick
                )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSwdAlertDialog() {
    // Renders the content alone, without the BottomSheetDialog host, so the handle shows because
    // isClosable defaults to true.
    SwdAlertDialog("Unable to load data", "Load data error", "retry", "close")
}

@Preview(showBackground = true)
@Composable
fun PreviewSwdAlertDialogX() {
    // Exercises the null cases: title and negative button are skipped, leaving the description and
    // a single retry button.
    SwdAlertDialog(
        null,
        "Load data error",
        "retry",
        null
    )
}

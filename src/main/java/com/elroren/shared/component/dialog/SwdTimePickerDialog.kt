/*
 * Shows a dialog for picking a time of day, taking and returning it as an hour and minute joined
 * by a colon. The incoming string seeds a 24-hour picker state, and a remembered mode flag decides
 * whether a clock dial or keyboard fields edit that state; the flag also picks the toggle button's
 * icon. Confirm formats the state back to two-digit hours and minutes and passes it to
 * onDateSelected, while Cancel, back press and outside taps only call onDismiss. A preview renders
 * the dialog with its default time and empty callbacks.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwdTimePickerDialog(time: String = "00:00", onDateSelected: (String) -> Unit, onDismiss: () -> Unit) {
    // The time must hold an integer hour and minute around a colon, e.g. "9:05" seeds hour 9 and
    // minute 5; a string without a colon or with non-numeric parts throws here. With is24Hour set,
    // hours run 0 to 23, so the state's hour goes straight into the output without AM/PM
    // conversion.
    val timePickerState = rememberTimePickerState(
        initialHour = time.split(":")[0].toInt(),
        initialMinute = time.split(":")[1].toInt(),
        is24Hour = true
    )
    // Starts in dial mode and is kept across recompositions by remember; writes from the toggle
    // button recompose the body below.
    val timeInputStyle = remember { mutableStateOf(SwdTimePickerType.PICKER) }
    // With both dismiss flags on, a back press or a tap outside the dialog reaches onDismiss
    // through onDismissRequest, the same as Cancel.
    Dialog(
        onDismissRequest = { onDismiss.invoke() },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false
        )
    ) {
        // Shape and white color are set both by the background modifier and by the Surface itself,
        // so the rounded corners and fill match either way.
        Surface(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(IntrinsicSize.Min)
                .background(
                    shape = MaterialTheme.shapes.extraLarge,
                    color = AppColor.white
                ),
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp,
            color = AppColor.white,
        ) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Select time",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 20.dp),
                    style = MaterialTheme.typography.labelMedium
                )
                // Both branches share timePickerState, so switching modes keeps the hour and
                // minute already chosen; only the widget that edits them changes.
                if (timeInputStyle.value == SwdTimePickerType.PICKER) {
                    TimePicker(
                        state = timePickerState,
                        colors = TimePickerDefaults.colors(
                            clockDialColor = AppColor.neutralN6,
                            selectorColor = AppColor.primary100,
                            containerColor = AppColor.white,
                            clockDialUnselectedContentColor = AppColor.black,
                            timeSelectorSelectedContainerColor = AppColor.accent3,
                            timeSelectorSelectedContentColor = AppColor.primary100,
                            timeSelectorUnselectedContainerColor = AppColor.neutralN6,
                            timeSelectorUnselectedContentColor = AppColor.black,
                        )
                    )
                } else {
                    TimeInput(
                        state = timePickerState,
                        colors = TimePickerDefaults.colors(
                            clockDialColor = AppColor.neutralN6,
                            selectorColor = AppColor.primary100,
                            containerColor = AppColor.white,
                            clockDialUnselectedContentColor = AppColor.black,
                            timeSelectorSelectedContainerColor = AppColor.accent3,
                            timeSelectorSelectedContentColor = AppColor.primary100,
                            timeSelectorUnselectedContainerColor = AppColor.neutralN6,
                            timeSelectorUnselectedContentColor = AppColor.black,
                        )
                    )
                }


                Row(modifier = Modifier.height(40.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Flips between the two modes; since timeInputStyle is read above, the write
                    // makes the dial or input fields swap on the next recomposition.
                    IconButton(onClick = {
                        if (timeInputStyle.value == SwdTimePickerType.PICKER) {
                            timeInputStyle.value = SwdTimePickerType.INPUT
                        } else {
                            timeInputStyle.value = SwdTimePickerType.PICKER
                        }
                    }) {
                        // The icon shows the mode a tap switches to: a keyboard while the dial is
                        // shown, a clock while the input fields are shown.
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = if (timeInputStyle.value == SwdTimePickerType.PICKER) {
                                    com.google.android.material.R.drawable.ic_keyboard_black_24dp
                                } else {
                                    com.google.android.material.R.drawable.ic_clock_black_24dp
                                }
                            ),
                            contentDescription = "",
                        )
                    }
                    // The weighted spacer takes the free width so Cancel and Confirm sit at the
                    // right end, after the toggle button.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = "Cancel",
                        modifier = Modifier.onClickable {
                            onDismiss.invoke()
                        }.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 4.dp),
                        style = AppTypography.bodyRegular.copy(color = AppColor.black)
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = "Confirm",
                        modifier = Modifier.onClickable {
                            // The dialog is dismissed before the result is delivered, so
                            // onDateSelected runs after onDismiss has been called.
                            onDismiss.invoke()
                            // Zero-pads both fields to two digits, e.g. hour 7 and minute 5 give
                            // "07:05", matching the form the time parameter is parsed from.
                            val dateStr = String.format("%02d:%02d", timePickerState.hour, timePickerState.minute)
                            onDateSelected.invoke(dateStr)
                        }.padding(start = 4.dp, top = 8.dp, bottom = 8.dp, end = 16.dp),
                        style = AppTypography.bodyMedium.copy(color = AppColor.primary100)
                    )
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewSwdTimePickerDialog() {
    // No time is passed, so the preview opens at the default "00:00".
    SwdTimePickerDialog(onDateSelected = {

    }, onDismiss = {

    })
}

/*
 * Builds a bottom-sheet flow for choosing a pickup date and time. ShowBottomSheetDateTimePicker
 * keeps the chosen date and time as remembered strings and shows them through the stateless
 * DateTimePicker. Tapping a field opens a calendar or time dialog, and the dialog writes its
 * result back into that state. DateTimePicker lays out the sheet content and passes every tap to
 * callbacks, while DateTimeField draws one labelled, bordered, clickable row. Scheduling joins the
 * date and time and passes them to onPositiveClick, and cancelling ends in onDismiss.
 */
package com.elroren.taxi.screen.reservation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.common.extension.add
import com.elroren.common.extension.convertDateTimeFormat
import com.elroren.common.extension.getDateTime
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.resource.R
import com.elroren.shared.component.dialog.SwdCalendarDialog
import com.elroren.shared.component.dialog.SwdTimePickerDialog
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdButton
import com.elroren.shared.component.view.SwdButtonStyle
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetBehaviorProperties
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

import java.time.LocalDate
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

/**
 * Owns all picker state. The date is always stored as yyyy-MM-dd, both at start and after calendar
 * selection, so it can be joined with the time into one string for onPositiveClick. The two dialog
 * flags decide whether the calendar or the time picker is composed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowBottomSheetDateTimePicker(
    onPositiveClick: (selectedDateTime: String) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val state = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // Visibility flags for the two dialogs. Each dialog is composed only while its flag is true,
    // so clearing a flag removes that dialog.
    val calendarDialog = remember {
        mutableStateOf(false)
    }
    val timePickerDialog = remember {
        mutableStateOf(false)
    }

    // A new Calendar is made on every recomposition, but it only feeds the remembered default
    // date and time, so only the value from the first composition is used.
    val calendar = Calendar.getInstance()

    val date = remember {
        mutableStateOf(calendar.time.add(12, 35).time.getDateTime("yyyy-MM-dd"))
    }
    // Field 12 is Calendar.MINUTE: default time is 35 minutes from now
    val time = remember {
        mutableStateOf(calendar.time.add(12, 35).time.getDateTime("HH:mm"))
    }

    // The dialog settings are positional booleans passed to the library, and dragging is enabled
    // through behaviorProperties. onDismissRequest calls onDismiss directly, without the
    // hide-and-check sequence that the cancel button uses.
    BottomSheetDialog(
        onDismissRequest = onDismiss,
        properties = BottomSheetDialogProperties(
            true,
            true,
            true,
            behaviorProperties = BottomSheetBehaviorProperties(isDraggable = true)
        ),
    ) {

        // The stored date is reformatted only for display, from yyyy-MM-dd to dd MMM yyyy, and the
        // state keeps the original format. The locale is the current language key in lowercase, or
        // en when there is no current language or its key is null.
        DateTimePicker(
            date = date.value.convertDateTimeFormat(
                oldPattern = "yyyy-MM-dd",
                newPattern = "dd MMM yyyy",
                local = localLanguage.current.getCurrentLanguage()?.key?.lowercase() ?: "en"
            ),
            time = time.value,
            onDateClick = {
                calendarDialog.value = true
            },
            onTimeClick = {
                timePickerDialog.value = true
            },
            onScheduleClick = {
                coroutineScope.launch {
                    // The callback runs in invokeOnCompletion after the hide coroutine ends, and
                    // only if the sheet state then reports not visible. onPositiveClick then
                    // receives the stored date and time joined by a single space.
                    state.hide()
                }.invokeOnCompletion {
                    if (!state.isVisible) {
                        onPositiveClick.invoke("${date.value} ${time.value}")
                    }
                }
            },
            onCancelClick = {
                coroutineScope.launch {
                    // Same hide-then-check sequence as scheduling, but it ends in onDismiss
                    // instead of returning a value.
                    state.hide()
                }.invokeOnCompletion {
                    if (!state.isVisible) {
                        onDismiss.invoke()
                    }
                }
            }
        )


    }
    // The calendar is composed outside BottomSheetDialog and gated by its flag. Both of its
    // callbacks first launch state.show() and clear the flag only in invokeOnCompletion, which
    // runs whether the show coroutine finishes or is cancelled.
    if (calendarDialog.value) {
        SwdCalendarDialog(
            null,
            LocalDate.now(),
            null,
            onDismiss = {
                coroutineScope.launch {
                    state.show()
                }.invokeOnCompletion {
                    calendarDialog.value = false
                }
            },
            onDateSelected = { millis ->
                coroutineScope.launch {
                    state.show()
                }.invokeOnCompletion {
                    calendarDialog.value = false
                    // The picked value arrives in milliseconds and is converted back to
                    // yyyy-MM-dd. This keeps the display conversion above and the joined result
                    // working on one format.
                    date.value = millis.getDateTime("yyyy-MM-dd")
                }
            },
        )
    }

    // Unlike the calendar, the time picker updates state and closes at once, with no call to
    // state.show(). It is seeded with the current time string, so reopening it starts from the
    // last choice.
    if (timePickerDialog.value) {
        SwdTimePickerDialog(
            time = time.value,
            onDateSelected = {
                time.value = it
                timePickerDialog.value = false
            },
            onDismiss = {
                timePickerDialog.value = false
            }
        )
    }


}


/**
 * Stateless sheet body. It only renders the date and time strings it receives and passes each tap
 * to its callbacks, so the caller owns all state. Every visible text is looked up from localize by
 * key.
 */
@Composable
fun DateTimePicker(
    localize: Localize = localLanguage.current,
    date: String = "",
    time: String = "",
    onDateClick: () -> Unit = {},
    onTimeClick: () -> Unit = {},
    onScheduleClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColor.white, shape = RoundedCornerShape(12.dp, 12.dp))
            .padding(bottom = 32.dp)
    ) {
        // Small rounded bar, 50 by 5 dp, centred at the top of the sheet as a drag handle.
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(AppColor.accent3, RoundedCornerShape(8.dp))
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = localize.byKey("airport_taxi_schedule_title"),
            style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN2),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)
        )
        Text(
            text = localize.byKey("airport_taxi_schedule_pick_time"),
            style = AppTypography.subHeadBold.copy(color = AppColor.primary100),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp)
        )
        // The date field comes first and the time field second. Each one opens its picker only
        // through the matching callback, since this composable holds no flags of its own.
        DateTimeField(
            Modifier
                .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                .fillMaxWidth(),
            ImageVector.vectorResource(id = R.drawable.ic_calendar_profile),
            label = localize.byKey("airport_taxi_schedule_date"),
            text = date,
            onClick = onDateClick
        )
        DateTimeField(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            ImageVector.vectorResource(id = R.drawable.ic_clock),
            label = localize.byKey("airport_taxi_schedule_time"),
            text = time,
            onClick = onTimeClick
        )
        Text(
            text = localize.byKey("airport_taxi_schedule_information"),
            style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN2),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // The primary action comes before cancel. Scheduling runs onScheduleClick, which in
        // ShowBottomSheetDateTimePicker hides the sheet before returning the result.
        SwdButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth(),
            text = localize.byKey("airport_taxi_button_schedule"),
            onClick = onScheduleClick
        )

        // Outline style marks cancel as the secondary action shown below schedule.
        SwdButton(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .fillMaxWidth(),
            style = SwdButtonStyle.OUTLINE_PRIMARY,
            text = localize.byKey("airport_taxi_button_cancel"),
            onClick = onCancelClick
        )
    }
}

/**
 * One bordered row with an icon beside a label stacked over the value text. The value text is
 * shown exactly as passed in, so any formatting is the caller's job.
 */
@Composable
fun DateTimeField(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    label: String,
    text: String, onClick: () -> Unit = {}
) {
    // Background and border are applied before onClickable and the padding after it. As a result,
    // the whole bordered area, padding included, responds to taps.
    Row(
        modifier = modifier
            .background(AppColor.white, RoundedCornerShape(8.dp))
            .border(width = 1.dp, AppColor.neutralN3, RoundedCornerShape(8.dp))
            .onClickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = imageVector, contentDescription = "")
        Column(
            modifier = Modifier
                .padding(start = 8.dp)
        ) {
            Text(
                text = label,
                style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN3)
            )
            Text(
                text = text,
                style = AppTypography.bodyLargeRegular.copy(color = AppColor.black),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewDateTimePicker() {
    // The preview builds its own Localize from CommonSharedPreference and passes it in explicitly,
    // instead of relying on the default from localLanguage.
    val context = LocalContext.current
    val pref = CommonSharedPreference(context)
    val localize = Localize(pref)
    DateTimePicker(localize = localize)
}

@Preview(showBackground = true)
@Composable
private fun PreviewDateTimeField() {
    // Uses a fixed label and a sample value already in dd MMM yyyy form, matching what the sheet
    // displays.
    DateTimeField(
        Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        ImageVector.vectorResource(id = R.drawable.ic_calendar_profile),
        label = "Date",
        text = "07 Oct 1995"
    )
}

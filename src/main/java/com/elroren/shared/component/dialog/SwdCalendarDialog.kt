/*
 * Shows a Material 3 date picker inside a dialog and limits the selectable days to optional
 * inclusive bounds. The chosen day is reported in epoch millis through a callback. Confirm and
 * Cancel are clickable text rather than buttons, and both of them close the dialog through
 * onDismiss.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * initialDateMillis defaults to the current time, and passing null leaves no day preselected;
 * onDismiss runs for an outside tap, for Cancel and for Confirm.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwdCalendarDialog(
    initialDateMillis: Long? = System.currentTimeMillis(),
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
    onDateSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    // The picker state is remembered across recompositions, so later changes to initialDateMillis
    // do not move an existing selection.
    val state =
        rememberDatePickerState(
            initialSelectedDateMillis = initialDateMillis,
            selectableDates =
                object : SelectableDates {
                    // Bounds are inclusive and taken at the start of the day in UTC
                    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                        // Bounds are recomputed on every call; a null bound disables that side, so
                        // with both null every day passes.
                        val minDateMillis = minDate?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
                        val maxDateMillis = maxDate?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
                        // Example: if maxDate's midnight is M, a day reported as exactly M passes
                        // through <=, while the next day at M + 86,400,000 is rejected.
                        return (minDateMillis == null || minDateMillis <= utcTimeMillis) &&
                            (maxDateMillis == null || utcTimeMillis <= maxDateMillis)
                    }
                },
        )

    // Dialog Section
    val selectedDate = state.selectedDateMillis ?: System.currentTimeMillis()
    val datePickerColors =
        DatePickerDefaults.colors(
            containerColor = AppColor.white,
        )
    // Confirm sends selectedDate, which falls back to the current time when no day is picked, so
    // the callback never gets null.
    DatePickerDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Text(
                text = "Confirm",
                style = AppTypography.bodyMedium.copy(color = AppColor.primary100),
                modifier =
                    Modifier
                        .onClickable {
                            // The dialog is dismissed before the date is handed to the caller.
                            onDismiss()
                            onDateSelected(selectedDate)
                        }.padding(
                            start = 4.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 8.dp,
                        ),
            )
        },
        modifier = Modifier,
        dismissButton = {
            Text(
                text = "Cancel",
                style = AppTypography.bodyRegular.copy(color = AppColor.black),
                modifier =
                    Modifier
                        .onClickable { onDismiss() }
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 4.dp,
                            bottom = 8.dp,
                        ),
            )
        },
        colors = datePickerColors,
        content = {
            val colors =
                DatePickerDefaults.colors(
                    selectedDayContainerColor = AppColor.sec120,
                    selectedDayContentColor = AppColor.white,
                    dayContentColor = AppColor.black,
                    todayContentColor = AppColor.sec120,
                    todayDateBorderColor = AppColor.sec120,
                )
            DatePicker(
                state = state,
                modifier = Modifier,
                colors = colors,
            )
        },
    )
}

/**
 * Renders the dialog with its defaults: today preselected and no bounds.
 */
@Composable
fun PreviewSwdCalendarDialog() {
    SwdCalendarDialog(
        onDateSelected = {},
        onDismiss = {},
    )
}

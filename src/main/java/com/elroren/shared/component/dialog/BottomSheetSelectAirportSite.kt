/*
 * Shows a bottom-sheet picker of airport sites built with Jetpack Compose.
 * ShowBottomSheetSelectAirportSite wraps BottomSheetSelectAirportSite in a BottomSheetDialog. The
 * list draws a handle, a title and one ItemAirportSite row per entry, and a click on a row passes
 * its payload up through the listener lambdas. The outer function answers a click by launching a
 * hide on a remembered sheet state, then calls onDismiss and onSelected once that coroutine has
 * finished and the state reports not visible. Two previews render a single selected row and a
 * five-item list.
 */
package com.elroren.shared.component.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.model.payload.AirportSitePayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties

import kotlinx.coroutines.launch

/**
 * Entry point for callers: selectedItem only decides which row shows the check mark, and
 * onSelected receives the clicked payload after onDismiss has run.
 */
@Composable
fun ShowBottomSheetSelectAirportSite(
    list: List<AirportSitePayload>,
    selectedItem: AirportSitePayload?,
    onSelected: (data: AirportSitePayload) -> Unit,
    onDismiss: () -> Unit
) {
    // With skipPartiallyExpanded set, the state has no half-expanded stop, so hide() moves
    // straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Coroutines launched from this scope are cancelled when the composable leaves the
    // composition.
    val scope = rememberCoroutineScope()

    // The dialog's own dismiss request is forwarded to onDismiss unchanged, so closing without a
    // pick reports no selection.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties()
    ) {
        BottomSheetSelectAirportSite(list, selectedItem) { data ->
            // Hide the sheet first; dismiss and report the selection once it is no longer visible
            scope.launch {
                // hide() suspends until the hide animation ends or the coroutine is cancelled.
                sheetState.hide()
            }.invokeOnCompletion {
                // The completion handler also runs on cancellation, so this check reports nothing
                // unless the state has actually reached hidden; onDismiss always runs before
                // onSelected.
                if (sheetState.isVisible == false) {
                    onDismiss()
                    onSelected.invoke(data)
                }
            }
        }
    }
}

@Composable
fun BottomSheetSelectAirportSite(
    list: List<AirportSitePayload>,
    selectedItem: AirportSitePayload?,
    listener: (data: AirportSitePayload) -> Unit
) {
    // Full-width white surface with only the top corners rounded by 12 dp, plus 32 dp of bottom
    // padding below the list.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(AppColor.white, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Centered 50 by 5 dp bar drawn as the sheet's drag handle.
        Box(
            modifier = Modifier.padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(5.dp)
                .background(AppColor.accent3, RoundedCornerShape(8.dp))
        )

        Text(
            text = "Select Airport",
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            style = AppTypography.subHeadBold.copy(color = AppColor.primary100)
        )

        // Zero spacing between items; the 1 dp dividers alone separate the rows.
        LazyColumn(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // Items are addressed by index without keys, so Compose tracks each row by its
            // position in the list.
            items(list.size) {
                val item = list[it]
                // Selection is found with ==, i.e. equals; a null selectedItem marks no row, and
                // any number of entries equal to it would all show the check.
                ItemAirportSite(item, selectedItem == item) { data -> listener.invoke(data) }
                HorizontalDivider(
                    thickness = 1.dp,
                    color = AppColor.accent3
                )
            }
        }
    }
}

@Composable
fun ItemAirportSite(
    item: AirportSitePayload,
    selected: Boolean,
    listener: (data: AirportSitePayload) -> Unit
) {
    // onClickable comes before the padding, so the padded area of the row is clickable too, with a
    // black ripple.
    Row(
        modifier = Modifier
            .onClickable(ripple = AppColor.black) { listener.invoke(item) }
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A null title shows as empty text; weight(1f) takes the remaining width so the check icon
        // stays at the end, and long titles are cut to one line with an ellipsis.
        Text(
            text = item.title.orEmpty(),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f),
            style = AppTypography.bodyRegular.copy(color = AppColor.black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // The check icon has a null content description, so accessibility services announce no
        // selected state for it.
        if (selected) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_checked_green),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = AppColor.sec120
            )
        }
    }
}

/**
 * Renders one row in its selected state with only the title filled in.
 */
@Preview(showBackground = true)
@Composable
private fun ItemAirportSitePreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ItemAirportSite(
            AirportSitePayload(
                null,
                "Don Muang International Airport",
                null,
                null,
                null,
                null,
                null,
                null
            ),
            true,
        ) {}
    }
}

/**
 * selectedItem is a separate instance with the same field values as entry "3", so it is
 * highlighted only if equals compares those values.
 */
@Preview(showBackground = true)
@Composable
private fun BottomSheetSelectAirportSitePreview() {
    BottomSheetSelectAirportSite(
        mutableListOf<AirportSitePayload>().apply {
            add(
                AirportSitePayload(
                    "1",
                    "Airport 1",
                    "Subtitle 1",
                    "Location 1",
                    "Address 1",
                    "IATA1",
                    "ICAO1",
                    "https://www.airport1.com"
                )
            )
            add(
                AirportSitePayload(
                    "2",
                    "Airport 2",
                    "Subtitle 2",
                    "Location 2",
                    "Address 2",
                    "IATA2",
                    "ICAO2",
                    "https://www.airport2.com"
                )
            )
            add(
                AirportSitePayload(
                    "3",
                    "Airport 3",
                    "Subtitle 3",
                    "Location 3",
                    "Address 3",
                    "IATA3",
                    "ICAO3",
                    "https://www.airport3.com"
                )
            )
            add(
                AirportSitePayload(
                    "4",
                    "Airport 4",
                    "Subtitle 4",
                    "Location 4",
                    "Address 4",
                    "IATA4",
                    "ICAO4",
                    "https://www.airport4.com"
                )
            )
            add(
                AirportSitePayload(
                    "5",
                    "Airport 5",
                    "Subtitle 5",
                    "Location 5",
                    "Address 5",
                    "IATA5",
                    "ICAO5",
                    "https://www.airport5.com"
                )
            )
        },
        selectedItem = AirportSitePayload(
            "3",
            "Airport 3",
            "Subtitle 3",
            "Location 3",
            "Address 3",
            "IATA3",
            "ICAO3",
            "https://www.airport3.com"
        ),
    ) {}
}

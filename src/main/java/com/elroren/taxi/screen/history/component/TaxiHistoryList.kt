/*
 * Renders a taxi reservation history screen in Compose. TaxiHistoryList flattens grouped payloads
 * into one lazy list, with a header per group followed by a tappable ItemTaxi row per entry. Taps
 * hand the entry back to the caller through onSelectItem. TaxiEmpty is a separate centered
 * placeholder that the caller can show instead of the list. The previews build sample data to
 * render each piece.
 */
package com.elroren.taxi.screen.history.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchTaxiReservationHistoryPayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * A null list yields an empty LazyColumn, and the bottom padding keeps the last row clear of the
 * screen edge.
 */
@Composable
fun TaxiHistoryList(
    list: List<AppFetchTaxiReservationHistoryPayload>?,
    onSelectItem: (AppFetchTaxiReservationHistoryPayload.TaxiHistory)->Unit,
) {
    LazyColumn(contentPadding = PaddingValues(bottom = 24.dp)) {
        // Each group adds its own items in order, so the preview's single group with one entry
        // becomes two lazy items: a header, then a row.
        list?.forEach { monthPayload ->
            val monthName = monthPayload.groupName
            // A group with a null name gets no header, but its entries are still listed under the
            // previous group's header.
            if (monthName != null) {
                item {
                    Text(
                        text = monthName,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = AppTypography.subHeadBold.copy(
                            color = AppColor.black_0d7
                        )
                    )
                }
            }

            // A null history leaves only the header for that group, with no rows beneath it.
            monthPayload.history?.forEach { item ->
                 item {
                     Column(modifier = Modifier.onClickable {
                         onSelectItem(item)
                     }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                         // Null date or description fields fall back to empty text rather than
                         // skipping the row, so every entry stays tappable.
                         ItemTaxi(item.reservationDate ?: "", item.airportDescription ?: "")

                         HorizontalDivider(thickness = 1.dp, color = Color(0xFFEBEEF2))
                     }

                 }
            }
        }
    }
}

@Composable
fun ItemTaxi(
    title: String,
    description: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weight lets the text column take whatever width the 24dp arrow icon leaves, so long
        // descriptions wrap instead of pushing the icon off the row.
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = title,
                modifier = Modifier,
                style = AppTypography.bodySemiBold.copy(
                    color = AppColor.black_0d7
                )
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = description,
                modifier = Modifier,
                style = AppTypography.descriptionRegular.copy(
                    color = AppColor.black_0d7
                )
            )
        }
        // The row aligns its children to the top, but the icon overrides that with its own
        // vertical centering against the text column's height.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp).align(Alignment.CenterVertically)
        )
    }
}

/**
 * The Box fills the available space and centers the column as a whole. Each child then centers
 * itself horizontally, because the column's own alignment is Start.
 */
@Composable
fun TaxiEmpty(localize: Localize) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.ic_history_not_found),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            contentScale = ContentScale.None
        )

        // The message comes from Localize by key, so the shown text depends on what that lookup
        // returns for the current settings.
        Text(
            text = localize.byKey("airport_taxi_empty_booking"),
            modifier = Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally),
            style = AppTypography.subHeadSemiBold.copy(
                color = AppColor.black_0d7
            )
        )
    }
    }
}

@Preview(showBackground = true)
@Composable
private fun TaxiHistoryListPreview() {
    // The sample has one group with one entry, which is enough to show the header, one row and its
    // divider.
    TaxiHistoryList(listOf(
        AppFetchTaxiReservationHistoryPayload(
            groupName = "Mar 2023",
            history = listOf(
                AppFetchTaxiReservationHistoryPayload.TaxiHistory(
                    109,
                    "12 Mar 2023 12:13",
                    "From Suvanabhumi Airport"
                )
            ),
        )
    ), onSelectItem = {})
}

@Preview(showBackground = true)
@Composable
private fun ItemTaxiPreview() {
    ItemTaxi("12 Mar 2023 12:13", "From Suvanabhumi Airport")
}

@Preview(showBackground = true)
@Composable
private fun TaxiEmptyPreview() {
    // Localize is built from the preview's current context, through a CommonSharedPreference
    // around it.
    val localize = Localize(CommonSharedPreference(LocalContext.current))
    TaxiEmpty(localize)
}

/*
 * Renders a read-only summary of one airport taxi reservation from a history detail payload.
 * `TaxiHistoryDetail` shows a two-column header of booking reference and status, then an outlined
 * card of stacked label/value rows drawn by `ItemDetailLabel`. Every label text is looked up
 * through `localize.byKey`, and both timestamps are reformatted with the current language before
 * display. The previews build a `Localize` from the preview context and feed it a completed and a
 * cancelled sample payload.
 */
package com.elroren.taxi.screen.history_detail.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.convertDateTimeFormatWithTimeZone
import com.elroren.common.extension.or
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.model.payload.AppFetchTaxiReservationHistoryDetailPayload
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Stateless: everything shown comes from `payload` and `localize`, so recomposition with a new
 * payload redraws all fields. The caller's `modifier` is applied to the outer column before its
 * own 16dp padding.
 */
@Composable
fun TaxiHistoryDetail(
    modifier: Modifier = Modifier,
    localize: Localize,
    payload: AppFetchTaxiReservationHistoryDetailPayload,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row and the value row below both split the width with `weight(1f)` on each
        // text, giving two equal halves. This keeps each label directly above its value; changing
        // one row's weights without the other would misalign them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = localize.byKey("airport_taxi_booking_id"),
                style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN1),
            )

            Text(
                modifier = Modifier.weight(1f),
                text = localize.byKey("status_label"),
                style = AppTypography.descriptionRegular.copy(
                    color = AppColor.neutralN1
                ),
            )
            
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // `or` pairs the nullable reference with "-" as its fallback text.
            Text(
                modifier = Modifier.weight(1f),
                text = payload.swdRefId or "-",
                style = AppTypography.bodySemiBold.copy(
                    color = AppColor.black,
                ),
            )

            // The colour test compares against the exact string "COMPLETED", so any other status,
            // such as "CANCELED", or a null status, is drawn in `neutralN3`. Only "COMPLETED" gets
            // `sec120`.
            Text(
                modifier = Modifier.weight(1f),
                text = payload.reservationStatus or "-",
                style = AppTypography.bodySemiBold.copy(
                    color = if (payload.reservationStatus == "COMPLETED") AppColor.sec120 else AppColor.neutralN3
                ),
            )

        }
        Spacer(modifier = Modifier.height(24.dp))

        // The white background is set on the inner column rather than on the card, and the 16dp
        // padding comes after it, so the padded area is white as well.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(1.dp, AppColor.neutralN5)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColor.white)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // `originAirport` is passed through unformatted; `ItemDetailLabel` supplies the
                // "-" fallback for a null value.
                ItemDetailLabel(
                    label = localize.byKey("airport_taxi_from"),
                    value = payload.originAirport,
                )

                // `oldPattern` describes input such as "2024-06-18T02:01:41.083Z": millisecond
                // precision with a literal Z. `newPattern` gives a two-digit day, short month
                // name, four-digit year and 24-hour time. The locale key comes from the current
                // language and falls back to "en" when none is set.
                ItemDetailLabel(
                    label = localize.byKey("airport_taxi_booking_date"),
                    value = payload.transactionDate.convertDateTimeFormatWithTimeZone(
                        oldPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        newPattern = "dd MMM yyyy HH:mm",
                        local = localize.getCurrentLanguage()?.key ?: "en",
                        isThai = true,
                    ),
                )

                // Same conversion as the booking date, applied to `serviceDate`. Both calls should
                // be kept in step if the server format changes.
                ItemDetailLabel(
                    label = localize.byKey("airport_taxi_service_date"),
                    value = payload.serviceDate.convertDateTimeFormatWithTimeZone(
                        oldPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        newPattern = "dd MMM yyyy HH:mm",
                        local = localize.getCurrentLanguage()?.key ?: "en",
                        isThai = true,
                    ),
                )

                ItemDetailLabel(
                    label = localize.byKey("airport_taxi_driver"),
                    value = payload.driverName,
                )

                // `showDivider = false` is used only on the last row, so the card does not end
                // with a divider line. Any row added after this one needs this flag moved to it.
                ItemDetailLabel(
                    label = localize.byKey("airport_taxi_license"),
                    value = payload.driverLicensePlate,
                    showDivider = false,
                )
            }

        }


    }
}

/**
 * Draws one label above its value, 4dp apart. When `showDivider` is true, a 1dp divider follows
 * with 16dp above and below it, so consecutive rows are separated by 33dp of vertical space in
 * total.
 */
@Composable
fun ItemDetailLabel(
    label: String,
    value: String?,
    showDivider: Boolean = true,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN1),
        )
        Spacer(modifier = Modifier.height(4.dp))
        // A null `value` is handed to `or` with "-" as its fallback, matching the header fields.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = value or "-",
            style = AppTypography.bodySemiBold.copy(
                color = AppColor.black,
            ),
        )

        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 16.dp),
                thickness = 1.dp,
                color = AppColor.neutralN6,
            )
        }

    }
}

/**
 * Completed-booking sample: all driver fields are filled, and the status exercises the `sec120`
 * colour branch.
 */
@Preview
@Composable
private fun TaxiDetailSuccessPreview() {
    TaxiHistoryDetail(
        modifier = Modifier,
        localize = Localize(
            CommonSharedPreference(
                context = LocalContext.current,
            ),
        ),
        payload = AppFetchTaxiReservationHistoryDetailPayload(
            swdRefId = "BOOK12345",
            transactionDate = "2024-06-18T02:01:41.083Z",
            serviceDate = "2024-06-18T02:01:41.083Z",
            driverName = "Test Driver",
            driverLicensePlate = "ตด 555",
            reservationStatus = "COMPLETED",
            originAirport = "Suvarnabhumi Airport",
            complainUrl = "",
        ),
    )
}


/**
 * Cancelled-booking sample: null driver name and plate exercise the fallback in `ItemDetailLabel`,
 * and "CANCELED" exercises the `neutralN3` colour branch.
 */
@Preview
@Composable
private fun TaxiDetailCancelPreview() {
    TaxiHistoryDetail(
        modifier = Modifier,
        localize = Localize(
            CommonSharedPreference(
                context = LocalContext.current,
            ),
        ),
        payload = AppFetchTaxiReservationHistoryDetailPayload(
            swdRefId = "BOOK12345",
            transactionDate = "2024-06-18T02:01:41.083Z",
            serviceDate = "2024-06-18T02:01:41.083Z",
            driverName = null,
            driverLicensePlate = null,
            reservationStatus = "CANCELED",
            originAirport = "Suvarnabhumi Airport",
            complainUrl = null,
        ),
    )
}

/**
 * Shows a single row with its trailing divider, independent of any payload.
 */
@Preview
@Composable
private fun ItemDetailLabelPreview() {
    ItemDetailLabel(
        label = "From",
        value = "Test Airport",
        showDivider = true,
    )
}

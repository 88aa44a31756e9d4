/*
 * Shows an advance booking's scheduled arrival as a localized heading above a row that pairs a
 * date column with a time column. Each column stacks a localized label over a highlighted value
 * taken as given, with no formatting. The labels come from the passed Localize, which defaults to
 * the one in the LocalLanguage composition local.
 */
package com.elroren.taxi.screen.advance.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * Date and time are preformatted strings shown as is. Either may be null, and null shows "-"
 * instead of an empty line.
 */
@Composable
fun AdvanceRemaining(
    modifier: Modifier = Modifier,
    localize: Localize = localLanguage.current,
    date: String? = null,
    time: String? = null
) {
    Column(modifier = modifier) {
        Text(
            modifier = Modifier,
            text = localize.byKey("airport_taxi_advance_booking_arrive_at_taxi"),
            style = AppTypography.bodySemiBold.copy(
                color = Color.Black
            ),
        )
        Row(
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // Weights split the full row width 4:3, and the time column's 8dp start padding comes
            // out of its own share. For example, a 350dp row gives date 200dp and time 150dp,
            // leaving 142dp for the time text.
            Column(
                modifier = Modifier.weight(4f)
            ) {
                Text(
                    text = localize.byKey("airport_taxi_advance_booking_date"),
                    style = AppTypography.descriptionRegular.copy(
                        color = AppColor.neutralN1
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A long date is cut to one line with an ellipsis rather than wrapping, so both
                // columns keep one value line each.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = date ?: "-",
                    style = AppTypography.subHeadBold.copy(
                        color = AppColor.statusInfo
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Column(
                modifier = Modifier.padding(start = 8.dp).weight(3f)
            ) {
                Text(
                    text = localize.byKey("airport_taxi_advance_booking_time"),
                    style = AppTypography.descriptionRegular.copy(
                        color = AppColor.neutralN1
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Same null-to-dash fallback and single-line truncation as the date value.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = time ?: "-",
                    style = AppTypography.subHeadBold.copy(
                        color = AppColor.statusInfo,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
@Preview
private fun PreviewAdvanceRemaining() {
    // The preview builds Localize directly from shared preferences on the current context, rather
    // than using the default.
    AdvanceRemaining(
        modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
        localize = Localize(CommonSharedPreference(LocalContext.current)),
        date = "19 May 2024",
        time = "20 : 00"
    )
}

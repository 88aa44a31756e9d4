/*
 * Renders a pickup-airport block: a localized label sits above a row holding a black-tinted pin
 * icon and the airport name, all inside one column. AirportSection reads only the airport name
 * from the payload. The preview builds a payload and a Localize object by hand and passes both in.
 */
package com.elroren.taxi.screen.reservation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.Localize
import com.elroren.common.utils.LocalLanguage as localLanguage
import com.elroren.model.payload.AppFetchOriginAirportPayload
import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * The caller's modifier goes only on the outer column; the inner texts and icon use fixed
 * modifiers of their own. localize defaults to the current LocalLanguage value, so callers inside
 * the tree can leave it out.
 */
@Composable
fun AirportSection(
    modifier: Modifier = Modifier,
    localize: Localize = localLanguage.current,
    data: AppFetchOriginAirportPayload,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier,
            text = localize.byKey("airport_taxi_pickup_at"),
            style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN2),
        )

        // The row fills the width and centres the icon and name vertically, so the 16dp pin lines
        // up with the larger body text.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.ic_location_pin),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(AppColor.black)
            )
            // A null airportName shows "-" instead, so the row never renders without text. The 8dp
            // start padding is the only gap between icon and name.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = data.airportName ?: "-",
                style = AppTypography.bodyLargeRegular.copy(color = AppColor.primary100),
            )
        }

    }
}

@Preview
@Composable
private fun PreviewAirportSurcharge() {
    val modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth()
    // Positional arguments; only the second is non-null, so the preview exercises just one of the
    // payload's three values.
    val data = AppFetchOriginAirportPayload(
        null,
        "Bangkok Airport",
        null
    )

    AirportSection(
        modifier = modifier,
        localize = Localize(CommonSharedPreference(LocalContext.current)),
        data = data
    )
}

/*
 * Shows a bottom sheet dialog that lists airport facilities as a four-column grid of
 * icon-and-label tiles. ShowBottomSheetFacility opens the dialog, looks up the localized heading
 * through the string provider and passes the caller's title down as the subtitle.
 * BottomSheetFacilities lays out the handle, heading, subtitle and grid, and
 * FacilityBottomSheetMenu draws each tile. A tile tap travels back up with the facility and its
 * grid index, and the dialog wrapper calls the caller's handler and then its dismiss callback, so
 * picking an item also closes the sheet.
 */
package com.elroren.home.ui.home.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.shared.component.view.SwdImageType
import com.elroren.model.payload.AppFetchAirportFacilityPayload
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialog
import com.holix.android.bottomsheetdialog.compose.BottomSheetDialogProperties
import com.elroren.shared.component.modifier.onClickable as debounceClickable
import image.BannerImage
import com.elroren.core_ui.localization.LocalLocalizedStringProvider
import com.elroren.core_ui.localization.LocalizedStringProvider
import com.elroren.resource.R
import com.elroren.theme.Colors.Accent3
import com.elroren.theme.Colors as AotColor
import com.elroren.theme.AotTextStyle
import com.elroren.theme.Colors.NeutralN1
import com.elroren.theme.Colors.NeutralWhite
import com.elroren.theme.Colors.Primary100
import java.util.ArrayList
import kotlin.Unit

/**
 * Draws only the sheet body and has no dismiss logic of its own; every tile tap goes straight to
 * onItemClick with the facility and its position in airportFacilities.
 */
@Composable
internal fun BottomSheetFacilities(
    title: String,
    subtitle: String,
    airportFacilities: List<AppFetchAirportFacilityPayload.AirportFacility>,
    onItemClick: (AppFetchAirportFacilityPayload.AirportFacility, index: Int) -> Unit
) {
    // Only the top corners are rounded, so the white panel sits flush against the bottom edge of
    // the dialog.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = AotColor.NeutralWhite,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = 24.dp)
                .align(Alignment.CenterHorizontally)
                .width(50.dp)
                .height(height = 5.dp)
                .background(color = AotColor.Accent3, shape = RoundedCornerShape(8.dp))
        )
        Text(
            title,
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp),
            style = AotTextStyle.Headline.h5()
                .copy(
                    color = AotColor.NeutralN1
                )
        )
        // The subtitle is cut to two lines with an ellipsis, so long text cannot push the grid
        // further down.
        Text(
            subtitle,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp)
                .fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AotTextStyle.Paragraphs.default()
                .copy(color = AotColor.NeutralN1)
        )
        // With four fixed columns each cell width comes from the width left after padding and the
        // three 24dp gaps; on a 360dp screen that is 360 minus 32 minus 72, giving 256, or 64dp
        // per cell, and the 70dp width the tiles ask for is held to that cell width.
        LazyVerticalGrid(
            columns = GridCells.Fixed(count = 4),
            modifier = Modifier
                .padding(16.dp, 16.dp, 16.dp, 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Null image URLs and titles become empty strings so a tile is still drawn, and the
            // index passed back is the item's position in the list.
            itemsIndexed(airportFacilities) { index, airportFacility ->
                FacilityBottomSheetMenu(
                    modifier = Modifier.width(70.dp),
                    image = airportFacility.facilityImageUrl.orEmpty(),
                    title = airportFacility.facilityTitle.orEmpty(),
                    onClick = { onItemClick(airportFacility, index) }
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}


/**
 * The image is typed Any? and handed unchanged to BannerImage, so callers may pass whatever that
 * component accepts.
 */
@Composable
internal fun FacilityBottomSheetMenu(
    modifier: Modifier,
    image: Any?,
    title: String,
    onClick: () -> Unit
) {
    // The whole tile, icon and label together, reacts to taps through the shared onClickable
    // modifier imported under an alias.
    Column(
        modifier = modifier
            .background(color = AotColor.NeutralWhite, shape = RoundedCornerShape(12.dp))
            .debounceClickable(
                onClick = { onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is drawn in a 40dp square and scaled to fit inside it.
        BannerImage(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                )
                .size(40.dp)
                .aspectRatio(1f),
            imageType = SwdImageType.NONE,
            image = image,
            contentScale = ContentScale.Fit
        )

        Text(
            text = buildString {
                // appendLine adds a line separator after the title, so the label text always ends
                // with a line break.
                this.appendLine(title)
            },
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth(fraction = 1f),
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = TextStyle(
                fontSize = 10.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                lineHeight = 14.sp
            ).copy(color = AotColor.Primary100)
        )

    }

}


/**
 * Every parameter has a default, and the string provider comes from the composition local unless a
 * caller supplies one.
 */
@Composable
internal fun ShowBottomSheetFacility(
    airportLabel: LocalizedStringProvider = LocalLocalizedStringProvider.current,
    title: String = "",
    airportFacilities: List<AppFetchAirportFacilityPayload.AirportFacility> = ArrayList(),
    onItemClick: (AppFetchAirportFacilityPayload.AirportFacility, index: Int) -> Unit = { _, _ -> },
    onDismiss: () -> Unit = {
    }
) {
    // Dismiss requests raised by the dialog itself are forwarded to onDismiss.
    BottomSheetDialog(
        onDismissRequest = { onDismiss() },
        properties = BottomSheetDialogProperties()
    ) {
        // The heading always comes from the airport_facility_label key, while the caller's title
        // parameter is shown beneath it as the subtitle.
        val localizeString = airportLabel.getString("airport_facility_label")
        // The click wrapper runs the caller's handler first and then onDismiss, so the selection
        // is delivered before the sheet is asked to close.
        BottomSheetFacilities(
            title = localizeString,
            subtitle = title,
            airportFacilities = airportFacilities,
            onItemClick = { item, index ->
                onItemClick(item, index)
                onDismiss()
            }
        )
    }
}

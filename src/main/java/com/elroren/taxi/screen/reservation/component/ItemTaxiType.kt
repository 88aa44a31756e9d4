/*
 * Renders one selectable card for a taxi car type from an AppFetchTaxiCarTypePayload: a 90dp image
 * on the left, then the type name with passenger capacity, a one-line description and the baggage
 * size. The card keeps no state. The caller decides `selected`, which only switches the background
 * and border colours, and receives taps through `onClick`. The two previews render the same sample
 * payload, once unselected and once selected.
 */
package com.elroren.taxi.screen.reservation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elroren.model.payload.AppFetchTaxiCarTypePayload
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

/**
 * For display, each nullable text field falls back to "-". Only `carTypeImage` differs: it falls
 * back to an empty string before going to SwdImage.
 */
@Composable
fun ItemTaxiType(
    modifier: Modifier = Modifier,
    data: AppFetchTaxiCarTypePayload,
    selected:Boolean =false,
    onClick: () -> Unit = {}
) {

    // Plain locals, recomputed on every recomposition. When unselected, the card has an accent3
    // border over a transparent background. When selected, both switch to the status-info colour
    // pair.
    var borderColor = AppColor.accent3
    var background = Color.Transparent
    if(selected){
        background  = AppColor.statusInfoBackground
        borderColor  = AppColor.statusInfo
    }


    // Modifier order matters here. The background is painted in the rounded shape, then `clip`
    // bounds everything drawn after it to the 12dp corners. The border and click handling follow.
    // Padding comes last, so the 12dp inset is inside the border and still part of the tap target.
    Column(
        modifier =  modifier
            .background(background,RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, borderColor, RoundedCornerShape(12.dp))
            .onClickable { onClick.invoke() }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){

            // Builds the image modifier (90dp wide, 4dp rounded clip) and passes it to SwdImage
            // through `let`. A null `carTypeImage` arrives as "" rather than null. No height is
            // set here.
            Modifier
                .width(90.dp)
                .clip(RoundedCornerShape(4.dp))
                .let { SwdImage(it, data.carTypeImage?:"", SwdImageType.BANNER) }

            // With `fillMaxWidth`, the text column takes all row width left after the 90dp image
            // and its 8dp start padding.
            Column(
                modifier = Modifier.padding(start = 8.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                //taxi name
                Row (
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    // `weight(1f)` gives the name only the space the capacity group leaves over. A
                    // long name is therefore cut to one line with an ellipsis instead of pushing
                    // the passenger count out of the row.
                    Text(
                        text = data.carTypeName?:"-",
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        maxLines = 1,
                        style = AppTypography.bodyLargeSemiBold.copy(color = AppColor.black),
                        overflow = TextOverflow.Ellipsis
                    )

                    //people quantity
                    Row (
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ){
                        Image(
                            modifier = Modifier.size(20.dp),
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_people),
                            contentDescription = ""
                        )
                        // The elvis mixes a number with the string "-", so `toString` turns the
                        // result into text. For example, a capacity of 4 shows "4" and null shows
                        // "-".
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = (data.carTypeCapacity?:"-").toString(),
                            style = AppTypography.bodyLargeRegular.copy(color = AppColor.primary100)
                        )
                    }
                }

                //description
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = data.carTypeDescription?:"-",
                    style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN2),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                //luggage size
                Row (
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ){
                    // The row is aligned to Top, so when the baggage text wraps the icon stays
                    // level with its first line.
                    Icon(
                        modifier = Modifier.size(16.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_luggage),
                        contentDescription = ""
                    )
                    // Baggage text may take two lines before the ellipsis, while the description
                    // gets one. A value like the preview's "0.9 x 1 x 0.7 meter up to 200 kg" can
                    // wrap instead of being cut.
                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        text = data.carTypeBaggageSize?:"-",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTypography.descriptionRegular.copy(color = AppColor.neutralN2)
                    )

                }
            }
        }


    }

}

/**
 * Shows the default unselected look: accent3 border and transparent background. The empty
 * `carTypeImage` exercises the image slot with no source.
 */
@Preview
@Composable
private fun PreviewTaxiTypeUnSelected() {

    ItemTaxiType(
        modifier = Modifier
            .padding(16.dp),
        data = AppFetchTaxiCarTypePayload(
            carTypeBaggageSize = "0.9 x 1 x 0.7 meter up to 200 kg",
            carTypeCapacity = 4,
            carTypeName = "Standard metered",
            carTypeId = 0,
            carTypeDescription = "stadard taxi",
            carTypeImage = ""
        )
    )

}
/**
 * Same payload as the unselected preview with only `selected` set, so the two differ purely in the
 * status-info background and border.
 */
@Preview
@Composable
private fun PreviewTaxiTypeSelected() {

    ItemTaxiType(
        modifier = Modifier
            .padding(16.dp),
        selected = true,
        data = AppFetchTaxiCarTypePayload(
            carTypeBaggageSize = "0.9 x 1 x 0.7 meter up to 200 kg",
            carTypeCapacity = 4,
            carTypeName = "Standard metered",
            carTypeId = 0,
            carTypeDescription = "stadard taxi",
            carTypeImage = ""
        )
    )

}

/*
 * Renders a rounded card for a taxi driver: photo, localized heading, name and a tappable phone
 * chip on top, then a license plate and lane number row below. Labels come from the passed
 * Localize, which defaults to LocalLanguage.current. Values come from TaxiDriverModel, and missing
 * strings are shown as "-". The preview builds its own Localize and a sample model so the card can
 * render in the IDE.
 */
package com.elroren.taxi.screen.driver.component

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.common.extension.findActivity
import com.elroren.common.extension.or
import com.elroren.common.utils.CommonSharedPreference
import com.elroren.common.utils.LocalLanguage
import com.elroren.common.utils.Localize
import com.elroren.resource.R
import com.elroren.shared.component.modifier.onClickable
import com.elroren.shared.component.view.SwdImage
import com.elroren.shared.component.view.SwdImageType
import com.elroren.taxi.model.TaxiDriverModel
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun DriverInformation(
    localize: Localize = LocalLanguage.current,
    modifier: Modifier = Modifier,
    model: TaxiDriverModel
) {
    // The click lambda below runs outside composition, where LocalContext.current cannot be read,
    // so the context is captured here during composition.
    val context = LocalContext.current
    // Background and border share the same 16dp shape so the fill does not show past the rounded
    // outline. Padding comes last so the 24dp inset sits inside the border.
    Column(
        modifier = modifier
            .background(
                color = AppColor.statusInfoBackground,
                shape = RoundedCornerShape(16.dp)
            )
            .border(1.dp, AppColor.accent3, RoundedCornerShape(16.dp))
            .padding(24.dp)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // A null picture is replaced with an empty string so SwdImage always gets a non-null
            // value. The 12dp clip rounds the 80dp square.
            SwdImage(
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(12.dp)),
                data = model.driverPicture ?: "",
                type = SwdImageType.BANNER
            )
            // weight(1f) gives this column whatever width the 80dp image leaves. That lets the
            // one-line name ellipsize instead of pushing the row past the card.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                Text(
                    text = localize.byKey("airport_taxi_your_driver"),
                    style = AppTypography.descriptionRegular.copy(
                        color = AppColor.neutralN1
                    )
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = model.driverName.or("-"),
                    style = AppTypography.bodyBold.copy(
                        color = AppColor.primary100
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_phone_call_thin),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    // The modifier order sets the click area. Border and onClickable come before
                    // the inner padding, so the 12dp by 6dp padding sits inside both the outline
                    // and the touch target.
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .border(1.dp, AppColor.accent2, RoundedCornerShape(16.dp))
                            .onClickable {
                                // ACTION_DIAL opens the dialer with the number filled in but
                                // places no call. For example, "0812345678" becomes the URI
                                // tel:0812345678.
                                val call =
                                    Intent(
                                        Intent.ACTION_DIAL,
                                        Uri.parse("tel:${model.driverPhone}")
                                    )
                                // The dialer starts only when a phone number exists. If
                                // findActivity returns null, the safe call makes the tap do
                                // nothing.
                                if (model.driverPhone != null) context.findActivity()?.startActivity(call)
                            }
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        text = model.driverPhone ?: "-",
                        style = AppTypography.descriptionSemiBold.copy(
                            color = AppColor.accent2
                        )
                    )
                }
            }
        }
        // The two columns split the width 4:3. The lane column's 16dp start padding counts inside
        // its share. With a 280dp inner width, the plate gets 160dp and the lane column gets
        // 120dp, leaving 104dp for its text.
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(4f)) {
                // Labels are capped at one line with an ellipsis. The values under them have no
                // line limit, so a long plate or lane value wraps instead of being cut.
                Text(
                    text = localize.byKey("airport_taxi_license_plate"),
                    style = AppTypography.descriptionRegular.copy(
                        color = AppColor.neutralN1
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The value text uses its own 28sp bold style with the Noto Sans Thai font family
                // rather than an AppTypography entry. The same style is repeated for the lane
                // number so both values match.
                Text(
                    text = model.driverLicensePlate ?: "-",
                    style = TextStyle(
                        color = AppColor.statusInfo,
                        fontSize = 28.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.notosansthai_family)),
                        lineHeight = 34.sp,
                    )
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth()
                    .weight(3f)
            ) {
                Text(
                    text = localize.byKey("airport_taxi_lane_number"),
                    style = AppTypography.descriptionRegular.copy(
                        color = AppColor.neutralN1
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The lane number goes through toString rather than a "-" fallback, so it is
                // rendered however its type prints.
                Text(
                    text = model.laneNumber.toString(),
                    style = TextStyle(
                        color = AppColor.statusInfo,
                        fontSize = 28.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = FontFamily(Font(R.font.notosansthai_family)),
                        lineHeight = 34.sp,
                    )
                )
            }
        }
    }
}

/**
 * The preview has no app-provided LocalLanguage, so it builds a Localize from
 * CommonSharedPreference to resolve the label keys. The sample model is passed positionally in
 * TaxiDriverModel's constructor order.
 */
@Preview
@Composable
private fun PreviewDriverInformation() {
    val context = LocalContext.current
    val sharedPreference = CommonSharedPreference(context)
    val localize = Localize(sharedPreference)
    DriverInformation(
        localize = localize,
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        model = TaxiDriverModel(
            0,
            "กท-1234",
            "www.www.www",
            "ผู้ขับ ทดสอบ",
            "0812345678",
            null,
            null,
            73,
            null,
            null
        )
    )
}

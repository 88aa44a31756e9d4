/*
 * Draws two pieces of the "me" screen: a profile banner with a one-line title, a settings icon and
 * a tappable label, and a rounded card that shows a point icon and, optionally, a point total.
 * Both composables hold no state and pass every tap to callbacks from the caller, and the previews
 * render each with sample values.
 */
package com.elroren.profile.ui.me.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elroren.common.extension.toFormatString
import com.elroren.resource.R
import com.elroren.shared.component.modifier.clickableWithoutRipple
import com.elroren.shared.component.modifier.onClickable
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

@Composable
fun MeProfile(
    modifier: Modifier = Modifier,
    textTitle: String,
    textLabel: String,
    onClickIcon: () -> Unit = {},
    onClickLabel: () -> Unit = {}
) {
    // The background is applied before the padding, so the colour also fills the 16dp side
    // padding. Only the bottom corners are rounded, so the banner sits flush against whatever is
    // above it.
    Column(
        modifier = modifier.fillMaxWidth()
            .background(
                color = AppColor.primary100,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 24.dp,
                    bottomStart = 24.dp
                )
            ).padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Vertical padding is zero, so the fixed spacers here and at the bottom (36dp and 44dp)
        // set the banner's height around its content.
        Spacer(modifier = Modifier.height(36.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title only the width left after the 36dp icon, so a long name
            // is cut to one line with an ellipsis instead of pushing the icon out of the row.
            Text(
                text = textTitle,
                modifier = Modifier.fillMaxWidth().weight(1f),
                style = AppTypography.subHeadSemiBold.copy(color = AppColor.white),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The icon has no content description. Taps on it call onClickIcon without a ripple
            // effect.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_setting),
                contentDescription = null,
                modifier = Modifier.size(36.dp).clickableWithoutRipple { onClickIcon() },
                tint = AppColor.white
            )
        }

        // Only this label forwards taps to onClickLabel; the rest of the banner, including the
        // title, does not respond to clicks.
        Text(
            text = textLabel,
            modifier = Modifier.onClickable { onClickLabel() },
            style = AppTypography.descriptionRegular.copy(color = AppColor.sec120)
        )

        Spacer(modifier = Modifier.height(44.dp))
    }
}

/**
 * The modifier has no default here, unlike MeProfile, so every caller must pass one.
 */
@Composable
fun MePoint(
    modifier: Modifier,
    text: String,
    point: Int,
    showValue: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The clickable comes before the padding, so taps anywhere inside the 12dp and 16dp padding
    // also reach onClick.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = AppColor.accent2,
                shape = RoundedCornerShape(12.dp)
            )
            .onClickable { onClick() }
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 12.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Each child sets its own alignment in the Box, so the text stays at the left edge and the
        // icon row at the right, both vertically centred.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterStart),
            style = AppTypography.descriptionRegular.copy(color = AppColor.white)
        )

        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(R.drawable.ic_point),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Inside
            )
            // With showValue false, the default, only the icon is drawn and point is not used.
            if (showValue) {
                Spacer(modifier = Modifier.width(8.dp))

                // The number is shown as produced by toFormatString, not as a raw Int.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = point.toFormatString(),
                    style = AppTypography.subHeadBold.copy(color = AppColor.white)
                )
            }
        }
    }
}


/**
 * showBackground is off, and the white title stays readable because the banner draws its own
 * primary100 background.
 */
@Preview(showBackground = false)
@Composable
private fun MeProfilePreview() {
    MeProfile(
        modifier = Modifier.fillMaxWidth(),
        textTitle = "Profile Name",
        textLabel = "Register/Login"
    )
}

@Preview(showBackground = false)
@Composable
private fun MePointPreview() {
    // showValue is true so the preview shows 9909 next to the icon.
    MePoint(
        modifier = Modifier.fillMaxWidth(),
        text = "Your Point",
        point = 9909,
        showValue = true
    )
}

/*
 * Defines the app's text styles as Compose TextStyle values, each pairing a size, a numeric
 * weight, a notosansthai font resource and a line height. Styles are grouped by size tier: h2 at
 * 22sp, subHead at 18sp, bodyLarge at 16sp, body at 14sp, description at 12sp, caption at 10sp and
 * caption2 at 8sp. Each entry is a getter, so every read builds a new TextStyle and a new
 * FontFamily from R.font in the resource module.
 */
package com.elroren.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.elroren.resource.R

/**
 * Within a tier every style shares one size and one line height, and only the weight and font file
 * change; for example bodyBold and bodyRegular are both 14sp on a 20sp line, one at weight 700
 * with the bold file and the other at 400 with the regular file. Line height sits above size at
 * each step: 30 for 22, 25 for 18, 23 for 16, 20 for 14, 16 for 12, 14 for 10 and 12 for 8. The
 * weight number and the font file are set separately in each style, so changing a weight does not
 * change the file that draws the glyphs.
 */
object AppTypography {

    // h2Bold
    val h2Bold
        get() = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            lineHeight = 30.sp
        )
    // subHeadBold
    val subHeadBold

        get() =TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            lineHeight = 25.sp
        )
    // subHeadSemiBold
    val subHeadSemiBold

        get() =TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            lineHeight = 25.sp
        )
    // subHeadSemiRegular
    val subHeadSemiRegular
        get() =TextStyle(
            fontSize = 18.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 25.sp
        )

    // bodyLargeBold
    val bodyLargeBold

        get() =TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            lineHeight = 23.sp
        )
    // bodyLargeSemiBold
    val bodyLargeSemiBold

        get() =TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            lineHeight = 23.sp
        )
    // bodyLargeMedium
    val bodyLargeMedium

        get() =TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.notosansthai_medium)),
            lineHeight = 23.sp
        )

    // bodyLargeRegular
    val bodyLargeRegular
        get() =TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 23.sp
        )

    // bodyBold
    val bodyBold

        get() =TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            lineHeight = 20.sp
        )
    // bodySemiBold
    val bodySemiBold

        get() =TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            lineHeight = 20.sp
        )

    // bodyMedium
    val bodyMedium

        get() =TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.notosansthai_medium)),
            lineHeight = 20.sp
        )
    // bodyRegular
    val bodyRegular
        get() =TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 20.sp
        )

    // descriptionBold
    val descriptionBold

        get() =TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            lineHeight = 16.sp
        )
    // descriptionSemiBold
    val descriptionSemiBold

        get() =TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(600),
            fontFamily = FontFamily(Font(R.font.notosansthai_semibold)),
            lineHeight = 16.sp
        )
    // descriptionRegular
    val descriptionRegular
        get() =TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 16.sp
        )
    // descriptionMedium
    val descriptionMedium
        get() =TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.notosansthai_medium)),
            lineHeight = 16.sp
        )

    // captionBold

    val captionBold

        get() =TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight(700),
            fontFamily = FontFamily(Font(R.font.notosansthai_bold)),
            lineHeight = 14.sp
        )
    // captionRegular
    val captionRegular
        get() =TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 14.sp
        )

    // caption2Regular
    val caption2Regular
        get() =TextStyle(
            fontSize = 8.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
            lineHeight = 12.sp
        )

}

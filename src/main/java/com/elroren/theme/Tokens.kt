/*
 * Top-level aliases and small objects that give extra colour and text-style names a value from
 * AppColor, Colors or AppTypography. Every entry is a getter or function with no backing field, so
 * each read goes through to its source object at that moment, and these names hold no state of
 * their own. Many names share one target; for example, TextPrimary, TextPrimaryColor and TextColor
 * all read AppColor.black.
 */
package com.elroren.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/*
 * The colour and text-style names the screens import besides AppColor, Colors and AppTypography.
 * Each name has this one home and stands for an entry of AppColor / AppTypography.
 */

// Colours
val TextPrimary get() = AppColor.black
val TextPrimaryColor get() = AppColor.black
val TextColor get() = AppColor.black
val TextSecondaryColor get() = AppColor.neutralN1
val TextBodyColor get() = AppColor.neutralN1
val CursorPrimary get() = AppColor.sec120
val BackgroundColor get() = AppColor.white
val ColorSurface get() = AppColor.white
val surfaceColor get() = AppColor.white
val ColorPrimary get() = AppColor.primary100
val PrimaryColor get() = AppColor.primary100
/**
 * primaryColor and PrimaryColor would both compile to getPrimaryColor in this file's class.
 * Renaming this lower-case getter for the JVM avoids the clash.
 */
@get:JvmName("getPrimaryColorLower") val primaryColor get() = AppColor.primary100
val ColorNeutral get() = AppColor.neutralN1
val LinkColor get() = AppColor.accent2
val accentColor get() = AppColor.accent2
val Jade50 get() = AppColor.sec200
val Jade80 get() = AppColor.sec120
val WarmGrey30 get() = AppColor.neutralN2

/**
 * Extensions on the Color companion, so callers write Color.primary. primary and primaryWL read
 * the same entry.
 */
val Color.Companion.primary get() = AppColor.primary100
val Color.Companion.primaryWL get() = AppColor.primary100
val Color.Companion.descriptionWL get() = AppColor.neutralN2
val Color.Companion.divider get() = AppColor.neutralN6
val Color.Companion.linear get() = AppColor.neutralN7
val Color.Companion.plain_white get() = AppColor.white

/**
 * The palette some screens name SwdColors: its upper-case entries are those of Colors.
 */
object SwdColors {
    /**
     * The upper-case entries read Colors, while the lower-case ones read AppColor.
     */
    val NeutralN1 get() = Colors.NeutralN1
    val NeutralWhite get() = Colors.NeutralWhite
    val Primary100 get() = Colors.Primary100
    val background get() = AppColor.white
    val textPrimary get() = AppColor.black
    val textSecondary get() = AppColor.neutralN1
}

// Text styles
val TitleStyle get() = AppTypography.subHeadBold
val TitleTextStyle get() = AppTypography.subHeadBold
/**
 * Same JVM rename as getPrimaryColorLower. titleStyle gives h2Bold, while TitleStyle gives
 * subHeadBold.
 */
@get:JvmName("getTitleStyleLower") val titleStyle get() = AppTypography.h2Bold
val HeaderTextStyle get() = AppTypography.h2Bold
val subheaderStyle get() = AppTypography.subHeadSemiRegular
val subheaderHighlightStyle get() = AppTypography.subHeadBold
val BodyStyle get() = AppTypography.bodyRegular
val BodyTextStyle get() = AppTypography.bodyRegular
val HighlightStyle get() = AppTypography.bodyLargeBold
val ValueStyle get() = AppTypography.bodyLargeBold
val LabelStyle get() = AppTypography.descriptionRegular
/**
 * copy builds a new TextStyle on every read, laying the error colour over captionRegular.
 */
val ErrorStyle get() = AppTypography.captionRegular.copy(color = AppColor.error)
val LinkStyle get() = AppTypography.bodyRegular.copy(color = AppColor.accent2, textDecoration = TextDecoration.Underline)
/**
 * linkStyle is plain bodyRegular, unlike LinkStyle, which adds the accent colour and an underline.
 */
@get:JvmName("getLinkStyleLower") val linkStyle get() = AppTypography.bodyRegular
val dFontRegular get() = AppTypography.bodyRegular
val dSubTitleBold get() = AppTypography.subHeadBold
val textTitle get() = AppTypography.subHeadBold
val textSubtitle get() = AppTypography.subHeadSemiBold
val textBody get() = AppTypography.bodyRegular
val textValue get() = AppTypography.bodyBold
val textCaption get() = AppTypography.captionRegular

/**
 * These functions return the same AppTypography entries as the properties; for example,
 * regularTextStyle and BodyStyle both give bodyRegular.
 */
fun regularTextStyle(): TextStyle = AppTypography.bodyRegular
fun titleTextStyle(): TextStyle = AppTypography.bodyLargeBold
fun labelTextStyle(): TextStyle = AppTypography.descriptionRegular
/**
 * valueTextStyle gives bodyMedium, while ValueStyle gives bodyLargeBold and textValue gives
 * bodyBold.
 */
fun valueTextStyle(): TextStyle = AppTypography.bodyMedium
fun contentTitleTextStyle(): TextStyle = AppTypography.bodyLargeBold
fun contentPriceTextStyle(): TextStyle = AppTypography.bodyBold
fun contentDiscountPriceTextStyle(): TextStyle = AppTypography.descriptionRegular

object SwdTypography {
    val titleBold get() = AppTypography.subHeadBold
    val bodyBold get() = AppTypography.bodyBold
    val bodyRegular get() = AppTypography.bodyRegular
}

object Graphite8Typography {
    val body2 get() = AppTypography.bodyRegular
    val body3 get() = AppTypography.bodyLargeBold
}

object AppTypographyStyle {
    val headline1 get() = AppTypography.subHeadBold
    val headline2 get() = AppTypography.bodyLargeBold
    val title1 get() = AppTypography.bodyLargeSemiBold
    val footnote2 get() = AppTypography.captionRegular
}

/**
 * Nested objects give call sites of the form AotTextStyle.Headline.h5().
 */
object AotTextStyle {
    object Headline {
        fun h5(): TextStyle = AppTypography.subHeadBold
    }

    object Paragraphs {
        fun default(): TextStyle = AppTypography.bodyRegular
    }
}

/*
 * Holds the SDK screens' colors as ARGB ints and their fifteen type styles as LLUIFont values, and
 * the theme applier functions read fields from one instance and push them onto views. Colors are
 * kept exactly as passed to the constructor. The type styles arrive under upper-case parameter
 * names and are read back through the camel-case properties, which are the only way to reach them.
 */
package com.dorvomex.sdk.llprivate

/**
 * The SDK screens' colors (ARGB) and type styles, read from the theme file in the assets (and the
 * dark theme file in dark mode). The type styles are given by their file names (H1_Regular ...) and
 * read as h1Regular ...
 */
class LLUITheme(
    val globalPrimary: Int,
    val globalPrimaryText: Int,
    val globalPrimaryButton: Int,
    val globalPrimaryButtonHover: Int,
    val globalPrimaryButtonText: Int,
    val globalSecondary: Int,
    val globalSecondaryText: Int,
    val globalSecondaryButton: Int,
    val globalSecondaryButtonHover: Int,
    val globalSecondaryButtonText: Int,
    val globalBackground: Int,
    val globalOverlay: Int,
    val mapNavBackground: Int,
    val mapNavText: Int,
    val mapNavSearchResults: Int,
    val mapNavSearchResultsText: Int,
    val widgetBackground: Int,
    val widgetText: Int,
    val widgetIcons: Int,
    val myLocationPrimaryButton: Int,
    val myLocationPrimaryButtonHover: Int,
    val statusWaitTimeBackground: Int,
    val statusWaitTimeText: Int,
    val statusOnTimeAndOpenBackground: Int,
    val statusOnTimeAndOpenText: Int,
    val statusClosedDepartedArrivedOccupiedBackground: Int,
    val statusClosedDepartedArrivedOccupiedText: Int,
    val statusSuccessBackground: Int,
    H1_Regular: LLUIFont,
    H1_Medium: LLUIFont,
    H2_Light: LLUIFont,
    H2_Regular: LLUIFont,
    H2_Medium: LLUIFont,
    H2_Bold: LLUIFont,
    H3_Regular: LLUIFont,
    H3_Medium: LLUIFont,
    H3_Bold: LLUIFont,
    H4_Regular: LLUIFont,
    H4_Medium: LLUIFont,
    H5_Regular: LLUIFont,
    H5_Medium: LLUIFont,
    H6_Regular: LLUIFont,
    H6_Medium: LLUIFont,
) {
    /**
     * The type-style parameters are not properties, so each of these copies is the only way to
     * read its style. Adding a new style means adding both a parameter and a copy here.
     */
    val h1Regular = H1_Regular
    val h1Medium = H1_Medium
    val h2Light = H2_Light
    val h2Regular = H2_Regular
    val h2Medium = H2_Medium
    val h2Bold = H2_Bold
    val h3Regular = H3_Regular
    val h3Medium = H3_Medium
    val h3Bold = H3_Bold
    val h4Regular = H4_Regular
    val h4Medium = H4_Medium
    val h5Regular = H5_Regular
    val h5Medium = H5_Medium
    val h6Regular = H6_Regular
    val h6Medium = H6_Medium
}

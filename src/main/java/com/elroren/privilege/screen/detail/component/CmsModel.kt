/*
 * Pairs a content string with its CmsHtmlType and an optional TextStyle, which defaults to null.
 */
package com.elroren.privilege.screen.detail.component

import androidx.compose.ui.text.TextStyle

internal data class CmsModel(
    val data: String,
    val type: CmsHtmlType,
    val textStyle: TextStyle? = null
)

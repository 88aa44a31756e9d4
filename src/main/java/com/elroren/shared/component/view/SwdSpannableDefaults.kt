/*
 * Supplies the default span look for SwdSpannable: AppColor.naviSolid with an underline, and
 * either can be overridden. Being @Composable, it must be called from composition.
 */
package com.elroren.shared.component.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

import com.elroren.theme.AppColor

object SwdSpannableDefaults {
    @Composable
    fun spanStyle(
        color: Color = AppColor.naviSolid,
        decoration: TextDecoration = TextDecoration.Underline,
    ) = SpanStyle(
        color = color,
        textDecoration = decoration
    )
}

/*
 * Converts a font size designed for a 540-high reference layout to the container's height, then
 * divides by scaled density before returning sp.
 */
package com.elroren.flight.ui.flight.flight_share.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun fontSizeSp(value: Float, containerSize: IntSize): TextUnit {
    val context = LocalContext.current
    // 기준 사이즈 (width=305, height=540)
    val referenceSize = IntSize(305, 540)

    // 현재 container와 기준 사이즈의 비율에 따라 값을 조절
    val scaledDensity = context.resources.displayMetrics.scaledDensity
    // Value 20, height 1080, scaledDensity 2: 20 * 1080 / 540 = 40, then 40 / 2 = 20.
    val fontSizeValue =
        (value * containerSize.height / referenceSize.height) / scaledDensity

    return fontSizeValue.sp
}

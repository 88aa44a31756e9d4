/*
 * Draws one dashed horizontal line across the full width that the modifier gives the Canvas: 1 dp
 * thick, 10 dp dashes, 5 dp gaps and rounded caps, in a neutral theme color unless another is
 * passed.
 */
package com.elroren.privilege.screen.voucher.component

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.elroren.theme.AppColor

@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    color: Color = AppColor.neutralN2,
) {
    Canvas(modifier = modifier) {
        val dashWidth = 10.dp.toPx()
        val dashGap = 5.dp.toPx()
        // The line runs along y = 0, the top edge of the canvas, so half of the stroke lies above
        // the drawing area.
        val startPoint = Offset(0f, 0f)
        val endPoint = Offset(size.width, 0f)
        val strokeWidth = 1.dp.toPx() // Adjust the stroke width as needed
        // The intervals alternate on and off from phase 0, so the pattern repeats every 15 dp, and
        // each dash gets its own round caps.
        val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashWidth, dashGap), 0f)

        drawLine(
            color = color,
            start = startPoint,
            end = endPoint,
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round,
            pathEffect = pathEffect
        )
    }
}

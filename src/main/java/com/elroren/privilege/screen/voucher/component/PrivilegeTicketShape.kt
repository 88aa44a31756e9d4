/*
 * Builds a ticket outline: a rectangle with rounded corners and a semicircular notch cut into each
 * side edge at the same height. The path is traced clockwise from the top edge. The notch height
 * comes from the header's measured height plus a top padding, or is the vertical middle when no
 * header size is given.
 */
package com.elroren.privilege.screen.voucher.component

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * headerSize is in pixels, while clipSize and clipPaddingTop are in dp; clipSize is the radius of
 * each side notch.
 */
class PrivilegeTicketShape(
    val headerSize: IntSize = IntSize.Zero,
    val clipSize: Dp = 16.dp,
    val clipPaddingTop: Dp = 48.dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        // The notch center is kept as a fraction of height: a 200 px header, 48 dp padding at
        // density 2 (96 px) and a 600 px height give (200 + 96) / 600 ≈ 0.493, so y = 296 px.
        val width = size.width
        val height = size.height
        /*Making the circle to into the bottom of header*/
        val radius = if (headerSize == IntSize.Zero) 0.5f else {
            (headerSize.height + clipPaddingTop.toPx(density)) / height
        }
        val cornerRadius = 16.dp.toPx(density)
        val circleRadius = clipSize.toPx(density)

        val path = Path().apply {
            reset()
            moveTo(cornerRadius, 0f)
            lineTo(width - cornerRadius, 0f)

            // Each corner rect is cornerRadius on a side, so the drawn corner has radius
            // cornerRadius / 2 (8 dp).
            arcTo(
                rect = Rect(
                    width - cornerRadius,
                    0f,
                    width,
                    cornerRadius
                ),
                startAngleDegrees = 270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(width, radius * height - circleRadius)

            // Starting at the top (-90°) and sweeping -180° bends the arc left into the shape,
            // cutting a notch instead of a bump.
            arcTo(
                rect = Rect(
                    width - circleRadius,
                    radius * height - circleRadius,
                    width + circleRadius,
                    radius * height + circleRadius
                ),
                startAngleDegrees = -90f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )

            lineTo(width, height - cornerRadius)

            arcTo(
                rect = Rect(
                    width - cornerRadius,
                    height - cornerRadius,
                    width,
                    height
                ),
                startAngleDegrees = 0f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(cornerRadius, height)

            arcTo(
                rect = Rect(
                    0f,
                    height - cornerRadius,
                    cornerRadius,
                    height
                ),
                startAngleDegrees = -270f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )

            lineTo(0f, radius * height + circleRadius)

            // Mirrors the right notch: from the bottom (-270° is 90°), the negative sweep passes
            // 0°, the point circleRadius inside the left edge.
            arcTo(
                rect = Rect(
                    -circleRadius,
                    radius * height - circleRadius,
                    circleRadius,
                    radius * height + circleRadius
                ),
                startAngleDegrees = -270f,
                sweepAngleDegrees = -180f,
                forceMoveTo = false
            )

            lineTo(0f, cornerRadius)

            arcTo(
                rect = Rect(
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius
                ),
                startAngleDegrees = 180f,
                sweepAngleDegrees = 90f,
                forceMoveTo = false
            )
            close()
        }
        return Outline.Generic(path)
    }

    private fun Dp.toPx(density: Density): Float = with(density) { toPx() }
}

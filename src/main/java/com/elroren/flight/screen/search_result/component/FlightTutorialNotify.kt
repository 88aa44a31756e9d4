/*
 * Shows a tutorial overlay that dims the screen, cuts a circular hole over one highlighted item
 * and puts a text bubble just below that hole. The caller passes the item's top-left corner in
 * pixels as canvasSize and its pixel size as itemSize. The bubble records its own measured size in
 * state once placed, so the next composition can shift it left by its width. A tap anywhere on the
 * overlay calls onDismiss.
 */
package com.elroren.flight.screen.search_result.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.elroren.resource.R
import com.tbuonomo.viewpagerdotsindicator.dpToPx

import f1.a0_2

import kotlin.math.max

@Composable
fun FlightTutorialNotify(
    modifier : Modifier = Modifier,
    text : String? = null,
    itemSize : Size = Size(0f, 0f),
    canvasSize : Offset = Offset(0f, 0f),
    onDismiss: () -> Unit
) {
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // The detector sits on the root Box, so taps on the dimmed area, the hole or the
                // bubble all dismiss.
                detectTapGestures {
                    onDismiss()
                }
            }
    ) {

        val centerX = itemSize.width/2f
        val centerY = itemSize.height/2f
        // For a 300×120 item, the center is (150, 60) and the radius is 300 / 1.5 = 200, so the
        // circle spills well past the item's shorter side.
        val radius = (max(itemSize.width, itemSize.height)) /1.5f

        // canvas
        Canvas(modifier = Modifier
            .fillMaxSize(1f)
            .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        ) {
            // The offscreen layer lets the Clear blend below erase only this dark rect, leaving a
            // see-through hole rather than black pixels.
            drawRect(color = Color.Black.copy(alpha = 0.8f))
            drawCircle(
                color = Color.Transparent,
                center = Offset(canvasSize.x + centerX, canvasSize.y + centerY),
                radius = radius,
                blendMode = BlendMode.Clear
            )
        }

        // The size starts at zero, so the first frame places the bubble with width 0. onPlaced
        // then stores the real size, and the bubble moves on recomposition.
        var size by remember { mutableStateOf(Size(0f, 0f)) }

        // place the bubble below the highlighted item, its right edge at the circle's right edge
        val xPos = (canvasSize.x + centerX + radius ) - size.width
        // This is the circle's bottom edge plus a 16dp gap. With y=100, centerY=60 and radius=200,
        // the bubble's top sits 16dp below pixel 360.
        val yPos = (canvasSize.y + radius + centerY) + 16.dp.dpToPx()


        Column(modifier = Modifier
            .offset((xPos ).pxToDp(), yPos.pxToDp())
            .background(a0_2.d, shape = z0.f_2.b(16.dp))
            .padding(12.dp,8.dp)
            .widthIn(max = 192.dp)
            .onPlaced { layoutCoordinates ->
                size = layoutCoordinates.size.toSize()
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null text shows an empty bubble that still takes its padding.
            Text(text = text ?: "",
                color = Color.Black,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.notosansthai_regular)),
                    lineHeight = 16.sp
                )
            )

        }

    }
}

/*
 * Shows a tutorial overlay: a half-transparent black layer fills the modifier's bounds, a canvas
 * draws the highlight through drawTutorialOverlay, and, when a bitmap is supplied, an image with a
 * caption sits below the highlighted rectangle. The caller gives that rectangle's position and
 * size in pixels, and any tap on the overlay calls onDismiss.
 */
package com.elroren.flight.component

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.flight.R

/**
 * size and position describe the highlighted rectangle in pixels and default to a zero-sized
 * rectangle at the origin; arrowOffsetY is also read as dp and added twice to the content's
 * vertical offset.
 */
@Composable
fun MyFlightTutorial(
    modifier: Modifier = Modifier,
    bitmap: Bitmap? = null,
    text: String? = null,
    size: Size = Size(0f, 0f),
    position: Offset = Offset(0f, 0f),
    arrowOffsetX: Float = 8f,
    arrowOffsetY: Float = 8f,
    onDismiss: () -> Unit
) {
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // The Unit key keeps one gesture handler across recompositions, so it calls the
                // onDismiss captured when the box was first composed.
                detectTapGestures { onDismiss() }
            },
        contentAlignment = Alignment.TopStart
    ) {

        Canvas(modifier = Modifier.fillMaxSize()) {
            drawTutorialOverlay(size, arrowOffsetX, position, arrowOffsetY)
        }

        // Without a bitmap only the scrim and canvas appear, and the text is not shown either.
        // Example at density 2: position (100, 200) px and size (300, 80) px give x = 100 + 150 =
        // 250 px = 125 dp and y = 2 × 8 dp + 280 px = 16 + 140 = 156 dp, so the column's left edge
        // sits at the highlight's horizontal midpoint.
        if (bitmap != null) {
            // Place the content centered below the highlighted area; position and size are in pixels
            Column(
                modifier = Modifier.offset(
                    x = with(LocalDensity.current) { (size.width / 2 + position.x).toDp() },
                    y = (2 * arrowOffsetY).dp + with(LocalDensity.current) { (position.y + size.height).toDp() }
                ),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Image(bitmap = bitmap.asImageBitmap(), contentDescription = null)

                Text(
                    text = text ?: "",
                    color = Color.White,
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
}

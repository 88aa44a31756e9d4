/*
 * Draws a dimmed tutorial overlay with a white speech bubble holding the given text, and reports
 * any tap on the overlay through onDismiss. The bubble is centred horizontally and pushed down by
 * the summed vertical positions of offset and anchor, while their x components are not used.
 */
package com.elroren.flight.screen.flight_main.flight_landing.component

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elroren.flight.R
import util.pxToDp

@Composable
fun FlightLandingTutorial(
    modifier: Modifier = Modifier,
    text: String = "",
    offset: Offset = Offset.Zero,
    anchor: IntOffset = IntOffset.Zero,
    onDismiss: () -> Unit
) {
    val fontFamily = FontFamily(Font(R.font.notosansthai_regular))
    // The caller's modifier sets the overlay's size, and the half-transparent black background
    // dims whatever lies beneath within that area.
    Box(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.5f))
            .pointerInput(Unit) {
                // The trailing lambda is onTap, so a completed single tap anywhere in the overlay
                // dismisses it, including one on the bubble, since the bubble has no handler of
                // its own. Keying pointerInput on Unit keeps the same detector across
                // recompositions.
                detectTapGestures {
                    onDismiss()
                }
            }
    ) {
        // The 24dp padding applies before the bubble's offset. With offset.y 40 and anchor.y 200,
        // the bubble's top lands 24dp plus pxToDp(240) below the overlay top, and the offset moves
        // only the drawing, not the column's measured height.
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Bubble is moved down by the vertical position of the anchored element (px converted to dp)
            Box(
                modifier = Modifier
                    .offset(y = pxToDp(offset.y + anchor.y))
                    .background(Color.White, TutorialBubbleShape(16.dp, 10.dp))
                    .align(Alignment.CenterHorizontally)
            ) {
                // Width is capped at 300dp so long text wraps inside the bubble instead of
                // spreading to the column's full width.
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 10.dp)
                        .widthIn(max = 300.dp),
                    color = Color(0xFF37444F),
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        lineHeight = 16.sp
                    )
                )
            }
        }
    }
}

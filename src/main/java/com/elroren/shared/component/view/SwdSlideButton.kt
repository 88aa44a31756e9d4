/*
 * A slide-to-confirm control: the user drags a white thumb across a gradient track, and once it
 * reaches 90% of its travel the control gives a haptic pulse and calls onUnlockRequested. The
 * thumb position is held in pixels in an Animatable and clamped to a travel width measured in
 * onSizeChanged. Its fraction of that width drives the gradient blend, the label fade and the
 * trigger check. While isLoading is true, the thumb is pinned to the end, dragging is disabled and
 * a spinner replaces the arrow. When isLoading turns false, the thumb snaps back to the start.
 */
package com.elroren.shared.component.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.elroren.resource.R
import com.elroren.theme.AppColor
import com.elroren.theme.AppTypography

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

@Composable
fun SwdSlideButton(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    text: String = "",
    gradientColors: List<Color> = AppColor.gradientG5,
    textColor: Color = AppColor.primary100,
    onUnlockRequested: () -> Unit
) {
    val density = LocalDensity.current
    val hapticFeedback = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val widthPx = remember { mutableFloatStateOf(0f) }
    val offsetX = remember { Animatable(0f) }
    val iconSize = DpSize(42.dp, 36.dp)
    // Fraction of travel, from 0 at the start to 1 at the end. Until onSizeChanged sets widthPx
    // this divides by zero, and 0/0 gives NaN, which fails the 0.90 comparison below.
    val offsetXFraction = offsetX.value / widthPx.floatValue
    // offsetX jumps in drag-sized steps, so the drawn thumb follows this animated copy to move
    // smoothly.
    val animatedOffsetX = animateFloatAsState(targetValue = offsetX.value, label = "")
    val draggableState = rememberDraggableState { delta ->
        scope.launch {
            // Each drag delta is added and clamped to the track. For example, with a width of 250
            // and an offset of 240, a delta of 30 gives 250, not 270.
            offsetX.snapTo((offsetX.value + delta).coerceIn(0f, widthPx.floatValue))
        }
    }

    // Runs again whenever the fraction changes. With a width of 250, an offset of 225 gives 0.9
    // and fires. The isLoading check stops the callback repeating while the thumb sits at the end
    // during loading.
    LaunchedEffect(offsetXFraction) {
        if (offsetXFraction >= 0.90f && !isLoading) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onUnlockRequested.invoke()
        }
    }

    // Resetting to 0 when loading ends drops the fraction below 0.90, so the control can be
    // triggered again.
    LaunchedEffect(isLoading) {
        if (isLoading) {
            scope.launch { offsetX.snapTo(widthPx.floatValue) }
        } else {
            scope.launch { offsetX.snapTo(0f) }
        }
    }

    // Pairs each colour with its mirror and blends them by the fraction. At 0 the list is
    // unchanged, at 1 it is fully reversed, and for [A,B,C] at 0.5 it gives [mix(A,C), B,
    // mix(C,A)].
    val gradientToRight = gradientColors
        .zip(gradientColors.reversed()) { a, b -> lerp(a, b, offsetXFraction) }

    val brush = Brush.linearGradient(
        gradientToRight,
        tileMode = TileMode.Clamp,
    )

    Box(
        modifier = modifier
            .height(52.dp)
            .fillMaxWidth()
            .background(brush, RoundedCornerShape(8.dp))
            .onSizeChanged { size ->
                // Travel distance of the thumb: full width minus the thumb and the 8.dp padding on each side
                val iconWidthPx = with(density) { iconSize.width.toPx() }
                val divider = with(density) { 16.dp.toPx() }
                // Example at density 2: 400px wide minus 84px of thumb minus 32px of padding
                // leaves 284px of travel.
                widthPx.floatValue = size.width - iconWidthPx - divider
            }
            .padding(8.dp)
    ) {
        // Alpha is 1.1 minus the fraction, so the label is at 0.5 when the fraction is 0.6 and at
        // 0.1 at the end. It is still faintly visible behind the spinner.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = iconSize.width + 8.dp)
                .alpha(1f - (offsetXFraction - 0.1f)),
            text = text,
            color = textColor,
            style = AppTypography.bodySemiBold
        )
        // The offset comes before draggable, so the touch area moves with the thumb instead of
        // staying at the start.
        Box(
            modifier = Modifier
                .size(iconSize.width, iconSize.height)
                .align(Alignment.CenterStart)
                .offset { IntOffset(animatedOffsetX.value.roundToInt(), 0) }
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Horizontal,
                    enabled = !isLoading,
                    onDragStopped = {
                        scope.launch {
                            // On release, the thumb springs back to 0 below 90%, otherwise it
                            // settles at the end. A damping ratio of 0.5 gives a visible bounce.
                            offsetX.animateTo(
                                targetValue = if (offsetXFraction < 0.90f) 0f else widthPx.floatValue,
                                animationSpec = spring(
                                    dampingRatio = 0.5f,
                                    stiffness = 1500f,
                                ),
                            )
                        }

                    },
                )
                .background(Color.White, RoundedCornerShape(8.dp))
                .padding(8.dp), contentAlignment = Alignment.Center
        ) {
            // The spinner is half the thumb width (21dp), so it fits inside the padded thumb.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(iconSize.width / 2),
                    color = AppColor.primary100,
                    strokeWidth = 2.dp
                )
            } else {
                // contentDescription is null, so accessibility services do not announce the arrow.
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_double_right),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = AppColor.primary100)
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun SlideToUnlockPreview() {
    // Local state stands in for the caller: the callback sets loading and Reset clears it, which
    // exercises both branches of the isLoading effect.
    var isLoading by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(88.dp))
        SwdSlideButton(
            isLoading = isLoading,
            text = "Mark as Used (for staff)",
            onUnlockRequested = {
                isLoading = true
            }
        )
        Spacer(Modifier.height(88.dp))
        OutlinedButton(
            onClick = { isLoading = false },
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.outlinedButtonColors()
        ) {
            Text(text = "Reset")
        }
    }
}

/*
 * Lays a draggable body over a rounded background panel, letting the body slide left by
 * revealWidth to expose the panel and settle at either end. An AnchoredDraggableState holds the
 * horizontal offset: drag gestures and the optional state parameter both move it, and the body box
 * reads it on placement. The body's measured size is written into bodySize, which sizes the
 * background's height on the next composition. When disabled, only the body is drawn, with no
 * gesture, animation or callback.
 */
package com.elroren.flight.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwdSwipeToRevealBox(
    modifier: Modifier = Modifier, // outer
    state: SwdSwipeToRevealState? = null,
    bodyContent: @Composable (Modifier) -> Unit,  // inner
    backContent: @Composable (Modifier) -> Unit = {},  // inner
    backgroundColor: Color = Color(0xFFFC4B50),
    revealWidth: Dp = 48.dp,
    revealPadding: Dp = 16.dp,
    enabled: Boolean = true,
    onSettled: () -> Unit = {},
) {
    val density = LocalDensity.current

    // Returning here, before any state is remembered, means a disabled box ignores state and never
    // calls onSettled.
    if (!enabled) {
        // No swipe interfering
        Box(modifier) {
            bodyContent(Modifier)
        }
        return
    }

    // measured size of the body, used to size the revealed background
    var bodySize by remember { mutableStateOf(IntSize(0L)) }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Rebuilt on every composition; for example, 48dp at density 2 puts the revealed anchor at
    // -96px, and the negative value means a leftward shift.
    val anchors = DraggableAnchors {
        SwdSwipeToRevealState.Settled at 0f
        SwdSwipeToRevealState.Revealed at -with(density) { revealWidth.toPx() }
    }
    // remember has no keys, so this constructor sees only the first anchors; later anchors arrive
    // through updateAnchors.
    val anchoredState = remember {
        AnchoredDraggableState(
            initialValue = SwdSwipeToRevealState.Settled,
            anchors = anchors,
            positionalThreshold = { distance: Float -> distance * 0.5f },
            velocityThreshold = { 100f },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decayAnimationSpec,
        )
    }

    // Runs after each successful composition so changes to revealWidth or density move the
    // anchors.
    SideEffect {
        anchoredState.updateAnchors(anchors)
    }

    // A new state cancels a running animation, so onSettled runs only once the latest target is
    // reached.
    LaunchedEffect(state) {
        if (state != null) {
            anchoredState.animateTo(state)
            onSettled()
        }
    }

    // only the third state of SwdSwipeToRevealState shows the background colour
    val color by animateColorAsState(
        if (anchoredState.currentValue.ordinal == 2) backgroundColor else Color.Transparent,
        label = "change color"
    )

    Box(modifier) {
        // Drawn first, so it sits behind the body, end-aligned at 90% width and one dp shorter
        // than the body.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.9f)
                .height(with(density) { bodySize.height.toDp() } - 1.dp)
                .background(color = color, shape = RoundedCornerShape(revealPadding))
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.Center
        ) {
            backContent(Modifier)
        }

        Box(
            modifier = Modifier
                .offset {
                    // The offset is read inside the lambda during placement, so dragging moves the
                    // body without recomposing it.
                    IntOffset(
                        x = anchoredState
                            .requireOffset()
                            .roundToInt(), y = 0
                    )
                }
                .fillMaxWidth()
                .anchoredDraggable(anchoredState, Orientation.Horizontal)
                .align(Alignment.Center)
                .onSizeChanged { bodySize = it }
        ) {
            bodyContent(Modifier)
        }
    }
}

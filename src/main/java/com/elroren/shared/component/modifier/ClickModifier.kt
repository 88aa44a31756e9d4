/*
 * Compose modifiers for click handling and a loading shimmer. onClickable shares one remembered
 * flag among three users: the click handler clears it, a LaunchedEffect keyed on it starts
 * debouncedOnClickEffect while it is false, and it feeds the clickable's enabled state.
 * shimmerLoadingAnimation drives a gradient background from an infinite transition.
 */
package com.elroren.shared.component.modifier

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple as materialRipple
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import com.elroren.core_ui.component.modifier.debouncedOnClickEffect
import com.elroren.theme.AppColor

private const val CLICK_DEBOUNCE_MILLIS = 500L

/**
 * A click with a ripple of the given colour. After a click, further clicks are ignored for
 * CLICK_DEBOUNCE_MILLIS, so a double tap does not run onClick twice.
 */
fun Modifier.onClickable(
    ripple: Color = Color.Unspecified,
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered per call site, so each modified element keeps its own flag across recompositions.
    val clickEnabled = remember { mutableStateOf(true) }
    // Keying on the flag restarts the effect each time it flips. The body does work only after a
    // flip to false.
    LaunchedEffect(clickEnabled.value) {
        if (!clickEnabled.value) debouncedOnClickEffect(CLICK_DEBOUNCE_MILLIS, clickEnabled)
    }
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = materialRipple(color = ripple),
        enabled = enabled && clickEnabled.value
    ) {
        // Cleared before onClick runs, so this tap keeps the element disabled until the flag is
        // set true again.
        clickEnabled.value = false
        onClick()
    }
}

fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier = composed {
    // No indication and no debounce, so every click reaches onClick.
    clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = onClick)
}

/**
 * A grey placeholder with a light band sweeping across it, for content still loading.
 */
fun Modifier.shimmerLoadingAnimation(shape: Shape = RectangleShape): Modifier = composed {
    val offset = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer"
    )
    // The band spans 500 px behind the animated offset. At offset 250 the gradient runs from x
    // -250 to x 250, and the default clamp fills the rest with neutralN6. Each second the offset
    // jumps from 1000 back to 0.
    background(
        brush = Brush.linearGradient(
            colors = listOf(AppColor.neutralN6, AppColor.neutralN7, AppColor.neutralN6),
            start = Offset(offset.value - 500f, 0f),
            end = Offset(offset.value, 0f)
        ),
        shape = shape
    )
}

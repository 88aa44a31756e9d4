/*
 * Calls onChange(true) once at least an alpha fraction of the box's height is visible in the
 * window and stays visible for 50 ms. Every layout pass recomputes the flag, and the effect only
 * acts when the flag turns true. onChange is never called with false.
 */
package com.elroren.core_ui.component.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SwdTriggerBox(
    modifier: Modifier,
    onChange: (isTriggering: Boolean) -> Unit = {},
    alpha: Float = 1f,
    content: @Composable BoxScope.() -> Unit = {},
) {
    var isTriggering by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on isTriggering, so a flip back to false within 50 ms cancels the delay and nothing
    // fires. Repeated true results leave the state unchanged and do not fire again.
    LaunchedEffect(isTriggering) {
        if (isTriggering) {
            delay(50)
            scope.launch {
                onChange(isTriggering)
            }
        }
    }
    Box(
        // Triggers once at least [alpha] of the box's height is visible in the window.
        modifier = modifier.onGloballyPositioned { coordinates ->
            val height = coordinates.size.height
            val visibleHeight = coordinates.boundsInWindow().height
            // The height > 0 check avoids dividing by zero. For example, with height 400, visible
            // height 200 and alpha 0.5, the ratio is 0.5, so the flag is true.
            isTriggering = height > 0 && visibleHeight / height >= alpha
        },
        content = content
    )

}

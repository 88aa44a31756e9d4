/*
 * Holds one shared composable lambda for animated-visibility content that draws nothing and only
 * marks a trace section while composition tracing is on.
 */
package com.elroren.translate.ui.translate.screen.camera.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import animation.VisibilityScope

/**
 * Because the lambda lives in an object, every caller reads the same instance.
 */
object `ComposableSingletons$TranslateCameraKt` {
    // Empty AnimatedVisibility content; it only emits composition trace events.
    @Suppress("UNCHECKED_CAST")
    internal var lambda_1: (VisibilityScope, Composer, Int) -> Unit = composableLambdaInstance(
        1678862922, false
    ) { animatedVisibilityScope: VisibilityScope, composer: Composer, changed: Int ->
        if (isTraceInProgress()) {
            // Passes the lambda's own key, the caller's changed bitmask and -1, labelled with a
            // source location.
            traceEventStart(
                1678862922,
                changed,
                -1,
                "com.elroren.translate.ui.translate.screen.camera.component.ComposableSingletons\$TranslateCameraKt.lambda-1.<anonymous> (TranslateCamera.kt:169)"
            )
        }
        // The same check as before guards the end call, so each start gets its matching end.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (VisibilityScope, Composer, Int) -> Unit
}

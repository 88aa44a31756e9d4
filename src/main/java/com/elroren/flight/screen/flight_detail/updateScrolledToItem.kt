/*
 * Sets the flag true once scrolling passes the recorded item's bottom edge, and false while no
 * item is recorded.
 */
package com.elroren.flight.screen.flight_detail

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Rect
import kotlin.jvm.internal.Ref

internal fun updateScrolledToItem(
    itemInfo: Ref.ObjectRef<Rect?>,
    state: ScrollState,
    scrolled: androidx.compose.runtime.MutableState<Boolean>
) {
    val info = itemInfo.element
    // Example: top 300, height 120 gives true from scroll value 420 onward.
    scrolled.value = info != null && state.value >= info.top.toInt() + info.height.toInt()
}

/*
 * Sets the given flag true after a 200 ms pause.
 */
package com.elroren.flight.screen.flight_detail

import kotlinx.coroutines.delay

internal suspend fun showAfterDelay(visibleState: androidx.compose.runtime.MutableState<Boolean>) {
    delay(200L)
    visibleState.value = true
}

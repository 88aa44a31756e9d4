package com.elroren.core_ui.component.modifier

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Waits for the debounce interval, then allows clicks again.
suspend fun debouncedOnClickEffect(
    delayMillis: Long,
    clickEnabled: MutableState<Boolean>
) {
    delay(delayMillis)
    // Clicks come back on only after the call above returns.
    clickEnabled.value = true
}

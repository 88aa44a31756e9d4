/*
 * Sets refreshing true, calls onRefresh, and clears the flag after a fixed 500 ms pause.
 */
package com.elroren.core_ui.component.view

import androidx.compose.runtime.MutableState

private suspend fun refresh(
    onRefresh: () -> Unit,
    refreshing: MutableState<Boolean>,
) {
    refreshing.value = true
    onRefresh()
    kotlinx.coroutines.delay(500)
    refreshing.value = false
}

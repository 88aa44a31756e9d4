/*
 * Marks the indoor map as ready and stops loading, updating both states inside the view model's
 * scope.
 */
package com.elroren.indoormap.screen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun IndoorMapViewModel.setMapOnReady() {
    viewModelScope.launch {
        loadingState.value = false
        mapState.value = IndoorMapViewModel.MapState.Ready
    }
}

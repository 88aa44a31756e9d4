package com.dorvomex.sdk.llpublic

import android.util.Log

import com.dorvomex.sdk.llprivate.actionsForMaybeSettingCurrentLocation
import com.dorvomex.sdk.llprivate.createCurrentLocation
import com.dorvomex.sdk.llprivate.findLevelById
import com.dorvomex.sdk.llprivate.llLatLngToMapboxLatLng

import kotlinx.coroutines.delay

/**
 * Waits until neither a nav path calculation nor a current location update is in progress and then sets
 * the current location. Suspends until it can set.
 */

internal suspend fun setCurrentLocationWhenIdle(latLng: LLLatLng?, levelId: String?, fragment: LLLocusMapsFragment) {

    // This is null when either the coordinates or the level id is missing. That null is still
    // passed to actionsForMaybeSettingCurrentLocation.
    val currentLocation =
        if (latLng == null || levelId == null) {
            null
        }
        else {
            // Both !! assume the venue is loaded and the conversion succeeds. Otherwise this
            // throws before any waiting.
            createCurrentLocation(
                llLatLngToMapboxLatLng(latLng)!!,
                findLevelById(fragment.llState().venue!!.buildings, levelId)
            )
        }

    Log.d("dorvomex", "setCurrentLocation $currentLocation isCalculateNavPathInProgress=${fragment.llViewModel.llState.value!!.isCalculateNavPathInProgress.value} isSetCurrentLocationInProgress=${fragment.llViewModel.llState.value!!.isSetCurrentLocationInProgress.value}")

    // Polls every 50 ms with no timeout. If either flag stays true, this never returns. The "true
    // ==" form treats a null flag as idle.
    val idleTimeBetweenEachCheckInMilliseconds = 50L
    while (true == fragment.llViewModel.llState.value!!.isCalculateNavPathInProgress.value || true == fragment.llViewModel.llState.value!!.isSetCurrentLocationInProgress.value) {
        delay(idleTimeBetweenEachCheckInMilliseconds)
    }

    // Dispatch only when no nav path calculation or current location update is in progress.
    Log.d("dorvomex", "setCurrentLocation $currentLocation dispatching actionsForSettingCurrentLocation")
    // The camera position is read here, after the wait, not when the call began.
    fragment.llViewModel.dispatchMultipleActions(
        actionsForMaybeSettingCurrentLocation(
            fragment.llState(),
            currentLocation,
            fragment.llViewModel.mapboxMap.cameraPosition
        )
    )
}

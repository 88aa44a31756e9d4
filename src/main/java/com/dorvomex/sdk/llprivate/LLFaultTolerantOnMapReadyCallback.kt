/*
 * Wraps a map-ready lambda as an OnMapReadyCallback, passing any Throwable it throws to
 * llLogFailure instead of letting it propagate.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback

class LLFaultTolerantOnMapReadyCallback(
    val llFaultTolerantOnMapReady: (mapboxMap: MapboxMap) -> Unit
): OnMapReadyCallback {
    override fun onMapReady(mapboxMap: MapboxMap) {
        try {
            llFaultTolerantOnMapReady(mapboxMap)
        } catch (throwable: Throwable) {
            llLogFailure(throwable)
        }
    }
}

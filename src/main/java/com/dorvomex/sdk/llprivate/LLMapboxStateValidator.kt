/*
 * Contract for checks that inspect a map, its view, state and view model and return pass or fail.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

interface LLMapboxStateValidator {
    fun validateMapboxState(mapboxMap: MapboxMap, view: MapView?, llState: LLState, llViewModel: LLViewModel): Boolean
}

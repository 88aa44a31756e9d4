/*
 * Base validator that queries the rendered map features within the map view's bounds and lets the
 * subclass's validateRenderedFeature decide pass or fail.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

abstract class LLMapboxRenderedFeatureValidator: LLMapboxStateValidator {
    abstract fun validateRenderedFeature(features: MutableList<Feature>): Boolean

    override fun validateMapboxState(
        mapboxMap: MapboxMap,
        view: MapView?,
        llState: LLState,
        llViewModel: LLViewModel
    ): Boolean {
        // Requires a non-null view. A null view throws NullPointerException here.
        view!!
        val rect = RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
        // The query runs on the view model's map, not on the mapboxMap parameter.
        val llNavVenueMapMapboxMap = llViewModel.mapboxMap
        val features = llNavVenueMapMapboxMap.queryRenderedFeatures(rect)
        return validateRenderedFeature(features)
    }
}

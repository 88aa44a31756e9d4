// Stand-in for the Mapbox Maps SDK renderer (not served by the registry): keeps the camera and the
// style's layers; draws nothing, so no rendered feature is ever found.
package com.mapbox.mapboxsdk.maps

import android.graphics.PointF
import android.graphics.RectF
import com.mapbox.geojson.Feature
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdate
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds

class MapboxMap {
    var cameraPosition: CameraPosition = CameraPosition(LatLng(), 0.0, 0.0, 0.0)
    var minZoomLevel = 0.0
    var maxZoomLevel = 25.5
    var style: Style? = null
        private set

    /** Keeps the camera's target inside bounds (null lifts the limit). */
    var latLngBoundsForCameraTarget: LatLngBounds? = null
        private set

    fun setLatLngBoundsForCameraTarget(bounds: LatLngBounds?) { latLngBoundsForCameraTarget = bounds }

    fun moveCamera(update: CameraUpdate) { cameraPosition = update.getCameraPosition(cameraPosition) }

    @JvmOverloads
    fun animateCamera(update: CameraUpdate, durationMs: Int = 0) = moveCamera(update)

    fun setStyle(builder: Style.Builder, onStyleLoaded: Style.OnStyleLoaded? = null) {
        style = Style(builder.json).also { onStyleLoaded?.onStyleLoaded(it) }
    }

    fun queryRenderedFeatures(coordinates: RectF, vararg layerIds: String): MutableList<Feature> = mutableListOf()

    fun queryRenderedFeatures(coordinates: PointF, vararg layerIds: String): MutableList<Feature> = mutableListOf()
}

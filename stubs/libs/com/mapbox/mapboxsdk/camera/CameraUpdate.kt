// Stand-in for the Mapbox Maps SDK (not served by the registry): a camera move, applied by MapboxMap.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLngBounds

fun interface CameraUpdate {
    fun getCameraPosition(current: CameraPosition): CameraPosition
}

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }

    /** Centers on the bounds; the zoom is the largest whose 512-px tile still spans the bounds' width. */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int = 0) = CameraUpdate { current ->
        val span = Math.max(1e-9, bounds.longitudeEast - bounds.longitudeWest)
        CameraPosition(bounds.center, Math.log(360.0 / span) / Math.log(2.0), current.tilt, current.bearing)
    }
}

// Stand-in for the Mapbox Maps SDK (not served by the registry): where the map camera looks.
package com.mapbox.mapboxsdk.camera

import com.mapbox.mapboxsdk.geometry.LatLng

class CameraPosition(val target: LatLng, val zoom: Double, val tilt: Double, val bearing: Double) {
    class Builder {
        private var target: LatLng = LatLng()
        private var zoom = 0.0
        private var tilt = 0.0
        private var bearing = 0.0
        fun target(target: LatLng) = apply { this.target = target }
        fun zoom(zoom: Double) = apply { this.zoom = zoom }
        fun tilt(tilt: Double) = apply { this.tilt = tilt }
        fun bearing(bearing: Double) = apply { this.bearing = bearing }
        fun build() = CameraPosition(target, zoom, tilt, bearing)
    }
}

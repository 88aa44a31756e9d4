// Stand-in for the Mapbox Maps SDK (not served by the registry): a latitude/longitude box.
package com.mapbox.mapboxsdk.geometry

/**
 * Any four values are taken unchecked here, whereas Mapbox's LatLngBounds.from throws
 * IllegalArgumentException when the north latitude is below the south.
 */
class LatLngBounds(val latitudeNorth: Double, val longitudeEast: Double, val latitudeSouth: Double, val longitudeWest: Double) {
    val center: LatLng get() = LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2)

    fun contains(latLng: LatLng) = latLng.latitude in latitudeSouth..latitudeNorth && latLng.longitude in longitudeWest..longitudeEast

    class Builder {
        private val latLngs = mutableListOf<LatLng>()
        fun include(latLng: LatLng) = apply { latLngs.add(latLng) }
        fun includes(latLngs: List<LatLng>) = apply { this.latLngs.addAll(latLngs) }
        fun build(): LatLngBounds {
            require(latLngs.size >= 2) { "Cannot create a LatLngBounds from less than 2 points" }
            return LatLngBounds(latLngs.maxOf { it.latitude }, latLngs.maxOf { it.longitude }, latLngs.minOf { it.latitude }, latLngs.minOf { it.longitude })
        }
    }
}

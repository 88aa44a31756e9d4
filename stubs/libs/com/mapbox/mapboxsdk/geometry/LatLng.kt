// Stand-in for the Mapbox Maps SDK (not served by the registry): a plain latitude/longitude pair.
package com.mapbox.mapboxsdk.geometry

data class LatLng(var latitude: Double = 0.0, var longitude: Double = 0.0) {
    /** Great-circle distance in meters (haversine on a sphere of Earth's mean radius). */
    fun distanceTo(other: LatLng): Double {
        val r = 6371008.8
        val dLat = Math.toRadians(other.latitude - latitude)
        val dLng = Math.toRadians(other.longitude - longitude)
        val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)))
    }
}

package com.dorvomex.sdk.llpublic

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * A position in degrees, as the SDK's public API takes and gives it.
 */
data class LLLatLng(val latitude: Double, val longitude: Double) {
    internal constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)
}

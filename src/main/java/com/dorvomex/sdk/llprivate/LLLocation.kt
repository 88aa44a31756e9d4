/*
 * A named location with a radius, built on LatLngLevel, plus mutable UI flags for focus,
 * placeholder state and input hint that play no part in equality.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

open class LLLocation(
    latLng: LatLng,
    level: Level,
    val radius: Int,
    val name: String,
    var requestFocus: Boolean = false,
    var isPlaceholder: Boolean = false,
    var textInputHint: String = "",
    ) : LatLngLevel(latLng, level) {

    /**
     * Against another LLLocation, it also requires the same name and radius. Against any other
     * object, it falls back to LatLngLevel equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LLLocation) {
            super.equals(other) && this.areLLLocationEqual(other)
        } else {
            super.equals(other)
        }
    }

    open fun fullName(): String {
        return name
    }

    /**
     * Equal LLLocations are always equal as LatLngLevel, so a fixed offset from the base hash
     * keeps their hashes equal.
     */
    override fun hashCode(): Int {
        return super.hashCode() + 1
    }

    override fun toString(): String {
        return "LLLocation(${latLng},${level},${name})"
    }
}

internal fun LLLocation.areLLLocationEqual(other: LLLocation) = name == other.name && radius == other.radius

/*
 * Pairs a map coordinate with a floor level, giving both value-style equality and hashing over the
 * two parts.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

open class LatLngLevel(val latLng: LatLng, val level: Level) {
    override fun equals(other: Any?): Boolean =
        if (other is LatLngLevel) {
            areLatLngLevelEqual(this, other)
        } else {
            // Any other type falls back to identity equality, so it never equals this.
            super.equals(other)
        }

    override fun hashCode(): Int {
        return 31 * latLng.hashCode() + level.hashCode()
    }

    override fun toString(): String {
        return "LatLngLevel($latLng,$level)"
    }
}

internal fun areLatLngLevelEqual(a: LatLngLevel?, b: LatLngLevel?) = a === b || (a != null && b != null && a.latLng == b.latLng && a.level == b.level)

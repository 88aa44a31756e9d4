package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * One cubic Bezier piece of a curved nav edge: from start to end, with `in` and out as the
 * control points.
 */
data class BezierDefinition(val start: LatLng, val `in`: LatLng, val out: LatLng, val end: LatLng)

/*
 * Holds one map marker's id, position, ordinal, bitmap and optional click listener as an immutable
 * value.
 */
package com.dorvomex.sdk.llprivate

import android.graphics.Bitmap
import com.dorvomex.sdk.llpublic.LLOnMarkerClickListener
import com.mapbox.mapboxsdk.geometry.LatLng

data class Marker(
    val id: String,
    val position: LatLng,
    val ordinal: Int,
    val bitmap: Bitmap,
    val onMarkerClickCallback: LLOnMarkerClickListener?
)

package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R
import com.mapbox.mapboxsdk.geometry.LatLng

/**
 * Where the device is (blue dot), as a location that can be a navigation origin.
 */
class CurrentLocation(latLng: LatLng, level: Level, radius: Int) :
    LLLocation(latLng, level, radius, llConfig().requireApplicationContext().getString(R.string.ll_current_location))

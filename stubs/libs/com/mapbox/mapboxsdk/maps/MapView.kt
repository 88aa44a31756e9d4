// Stand-in for the Mapbox Maps SDK renderer (not served by the registry): a blank view that hands
// out one MapboxMap.
package com.mapbox.mapboxsdk.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val mapboxMap = MapboxMap()
    fun getMapAsync(callback: OnMapReadyCallback) { post { callback.onMapReady(mapboxMap) } }

    // Lifecycle calls that the real renderer forwards to its surface; this one has nothing to start or free.
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onSaveInstanceState(outState: Bundle) {}
    fun onDestroy() {}
}

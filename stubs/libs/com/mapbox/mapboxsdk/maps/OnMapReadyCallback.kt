// Stand-in for the Mapbox Maps SDK renderer (not served by the registry).
package com.mapbox.mapboxsdk.maps

fun interface OnMapReadyCallback { fun onMapReady(mapboxMap: MapboxMap) }

package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Marker

/** Told when a marker the host app placed on the map is tapped. */
interface LLOnMarkerClickListener {
    fun onMarkerClick(marker: Marker)
}

/*
 * Bundles the inputs of a proximity search (text query or suggestions, a center point with a level
 * ordinal, locale and flags) as an immutable value. The secondary constructor picks position and
 * ordinal separately, so a current location whose level is null still keeps the given
 * centerOrdinal.
 */
package com.dorvomex.sdk.llprivate

import com.mapbox.mapboxsdk.geometry.LatLng
import java.util.Locale

data class ProximitySearchQuery(
    val query: String?,
    val searchSuggestions: List<SearchSuggestion>?,
    val centerLatLng: LatLng,
    val centerOrdinal: Int,
    val doExpandQueriesDespiteExactMatch: Boolean,
    val locale: Locale,
    val searchMethod: String?,
    val isUserInitiated: Boolean,
    val hideSearchSuggestions: Boolean
) {
    /**
     * Throws NullPointerException when query is null, so call it only where a text query is known
     * to be set.
     */
    fun requireQuery(): String = query!!

    // The current location, when known, overrides the given center and ordinal
    constructor(
        query: String?,
        searchSuggestions: List<SearchSuggestion>?,
        centerLatLng: LatLng,
        centerOrdinal: Int,
        currentLocation: CurrentLocation?,
        doExpandQueriesDespiteExactMatch: Boolean,
        locale: Locale,
        searchMethod: String?,
        isUserInitiated: Boolean,
        hideSearchSuggestions: Boolean
    ) : this(
        query,
        searchSuggestions,
        currentLocation?.latLng ?: centerLatLng,
        currentLocation?.level?.ordinal ?: centerOrdinal,
        doExpandQueriesDespiteExactMatch,
        locale,
        searchMethod,
        isUserInitiated,
        hideSearchSuggestions
    )
}

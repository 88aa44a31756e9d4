package com.dorvomex.sdk.llpublic

/**
 * An origin or destination of a directions request.
 */
sealed class LLNavigationPoint

/** The POI with this ID. */
data class LLNavigationPointForPOI(val poiID: String) : LLNavigationPoint()

/** A position on a level, shown under the given name. */
data class LLNavigationPointForPosition(val latitude: Double, val longitude: Double, val levelID: String, val name: String) : LLNavigationPoint()

/** The current location last set with LLNavigationDatabase.setCurrentLocation. */
class LLNavigationPointForCurrentLocation : LLNavigationPoint()

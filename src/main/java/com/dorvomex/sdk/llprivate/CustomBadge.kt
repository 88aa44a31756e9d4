/*
 * Pairs a POI with the ID of a map image used as its badge.
 */
package com.dorvomex.sdk.llprivate

data class CustomBadge(val poi: POI, val mapboxImageID: String)

/*
 * Holds a beacon region's UUID string as an immutable value.
 */
package com.dorvomex.sdk.llprotected

data class LLBeaconRegionEntry(
    val uuid: String
)

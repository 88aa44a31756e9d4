package com.dorvomex.sdk.llprotected

/**
 * As a data class, entries with equal uuid compare and hash equal.
 */
internal data class LLBeaconRegionEntry(
    val uuid: String
)

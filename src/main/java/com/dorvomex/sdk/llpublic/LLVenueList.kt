package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprotected.LLBeaconRegionEntry

/**
 * One venue of the account's venue list, with its newest asset version and that version's files.
 */
data class LLVenueListEntry(
    val airportCode: String,
    val assetVersion: String,
    val beaconRegions: List<LLBeaconRegionEntry>,
    val hasDynamicPOIs: Boolean,
    val hasDynamicSecurityWaitTimePOIs: Boolean,
    val id: String,
    val locale: String,
    val name: String,
    val positioningSupported: List<String>,
    val files: LLVenueFiles,
)

/**
 * The account's venues by lowercase venue ID.
 */
class LLVenueList : LinkedHashMap<String, LLVenueListEntry>()

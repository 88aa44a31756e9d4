package com.dorvomex.sdk.llpublic

/**
 * The URLs of one venue version's asset files, as listed in the venue list. geoJson is a template
 * whose {key} is replaced by a level's asset key.
 */
data class LLVenueFiles(
    val geoJson: String,
    val nav: String,
    val pois: String,
    val spritesheet: String,
    val style: String,
    val theme: String,
    val venueData: String,
)

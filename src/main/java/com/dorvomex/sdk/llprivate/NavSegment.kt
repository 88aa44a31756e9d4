package com.dorvomex.sdk.llprivate

/**
 * One step of the directions: its instruction, where it leads, the levels it climbs (negative
 * descends), its time in minutes and the index of the way point it starts at.
 */
data class NavSegment(
    val instruction: String,
    val destination: String,
    val navSegmentType: NavSegmentType,
    val isTemporarilyClosed: Boolean,
    val segmentClosedText: String,
    val estimatedTimeText: String,
    val levelDifference: Int,
    val estimatedTime: Double,
    val stopsCount: Int,
    val wayPointIndex: Int?,
)

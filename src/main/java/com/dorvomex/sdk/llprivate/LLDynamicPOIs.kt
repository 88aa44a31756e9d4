package com.dorvomex.sdk.llprivate

/**
 * The live data of one POI from the dynamic POI service, by kind ("queue", "openClosed"), each
 * a JSON object's fields (queueTime, isQueueTimeDefault, isTemporarilyClosed, isOpen, expiration).
 */
data class LLDynamicPOIListEntry(val dynamicData: Map<String, Map<String, Any?>>)

/**
 * Dynamic POI entries by POI ID.
 */
typealias LLDynamicPOIsList = Map<String, LLDynamicPOIListEntry>

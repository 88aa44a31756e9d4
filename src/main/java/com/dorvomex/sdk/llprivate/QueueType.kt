/*
 * Groups a queue type id with its list of subtypes.
 */
package com.dorvomex.sdk.llprivate

data class QueueType(val id: String, val queueSubtypes: List<QueueSubtype>)

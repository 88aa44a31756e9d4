/*
 * Holds a waiting reservation's queue and time waits and its last update.
 */
package com.elroren.taxi.model

data class TaxiQueueModel(
    val lastUpdated: String? = null,
    val queueWait: Int? = null,
    val swdRefId: String? = null,
    val timeWait: Int? = null
)

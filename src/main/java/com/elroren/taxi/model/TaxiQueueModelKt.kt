/*
 * Maps wait data from a taxi request or a fetched reservation into TaxiQueueModel, copying fields
 * unchanged and taking swdRefId from the caller.
 */
@file:JvmName("TaxiQueueModelKt")

package com.elroren.taxi.model

import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.model.payload.AppTaxiRequestPayload

fun AppTaxiRequestPayload.WaitData.mapToModel(swdRefId: String?) = TaxiQueueModel(
    lastUpdated = this.lastUpdated,
    queueWait = this.queueWait,
    swdRefId = swdRefId,
    timeWait = this.timeWait
)

/**
 * Mirrors the request mapping above, so change both together.
 */
fun AppFetchMyTaxiReservationPayload.WaitData.mapToModel(swdRefId: String?) = TaxiQueueModel(
    lastUpdated = this.lastUpdated,
    queueWait = this.queueWait,
    swdRefId = swdRefId,
    timeWait = this.timeWait
)

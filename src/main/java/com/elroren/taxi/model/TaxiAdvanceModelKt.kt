/*
 * Maps advance data from a taxi request or a fetched reservation into TaxiAdvanceModel, and Java
 * calls these as static methods of TaxiAdvanceModelKt.
 */
@file:JvmName("TaxiAdvanceModelKt")

package com.elroren.taxi.model

import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.model.payload.AppTaxiRequestPayload

fun AppTaxiRequestPayload.AdvanceData.mapToModel(swdRefId: String?) = TaxiAdvanceModel(
    reservationDate = this.reservationDate,
    swdRefId = swdRefId

)

fun AppFetchMyTaxiReservationPayload.AdvanceData.mapToModel(swdRefId: String?) = TaxiAdvanceModel(
    reservationDate = this.reservationDate,
    swdRefId = swdRefId

)

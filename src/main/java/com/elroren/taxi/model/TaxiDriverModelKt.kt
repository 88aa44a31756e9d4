/*
 * Turns the ready data of a taxi request payload or of a fetched reservation payload into one
 * TaxiDriverModel, so callers handle both sources alike, and Java sees these as static methods of
 * TaxiDriverModelKt.
 */
@file:JvmName("TaxiDriverModelKt")

package com.elroren.taxi.model

import com.elroren.model.payload.AppFetchMyTaxiReservationPayload
import com.elroren.model.payload.AppTaxiRequestPayload

/**
 * Copies each driver field unchanged, nulls included, and takes swdRefId from the argument rather
 * than the payload.
 */
fun AppTaxiRequestPayload.ReadyData.mapToModel(swdRefId: String?) = TaxiDriverModel(
    autoTimeout = this.autoTimeout,
    driverLicensePlate = this.driverLicensePlate,
    complainUrl = this.complainUrl,
    driverName = this.driverName,
    driverPhone = this.driverPhone,
    driverPicture = this.driverPicture,
    expiredAt = this.expiredAt,
    laneNumber = this.laneNumber,
    swdRefId = swdRefId,
    transactionId = this.transactionId
)

/**
 * Does the same mapping for a fetched reservation, so keep it in step with the request version
 * above.
 */
fun AppFetchMyTaxiReservationPayload.ReadyData.mapToModel(swdRefId: String?) = TaxiDriverModel(
    autoTimeout = this.autoTimeout,
    driverLicensePlate = this.driverLicensePlate,
    complainUrl = this.complainUrl,
    driverName = this.driverName,
    driverPhone = this.driverPhone,
    driverPicture = this.driverPicture,
    expiredAt = this.expiredAt,
    laneNumber = this.laneNumber,
    swdRefId = swdRefId,
    transactionId = this.transactionId
)

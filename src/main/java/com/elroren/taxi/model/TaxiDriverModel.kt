/*
 * Holds the assigned driver's details, expiry, lane, reference id and transaction id for a ready
 * reservation, and every field may be null.
 */
package com.elroren.taxi.model

data class TaxiDriverModel(
    val autoTimeout: Int? = null,
    val driverLicensePlate: String? = null,
    val complainUrl: String? = null,
    val driverName: String? = null,
    val driverPhone: String? = null,
    val driverPicture: String? = null,
    val expiredAt: Long? = null,
    val laneNumber: Int? = null,
    val swdRefId: String? = null,
    val transactionId: String? = null
)

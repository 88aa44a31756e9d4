/*
 * Holds one flight-number search record with its origin and destination airport codes.
 */
package com.elroren.model.local

data class AppSearchFlightByNoEntity(
    val uid: Long? = null,
    val flightId: String,
    val number : String,
    val originAirportIata: String,
    val destinationAirportIata: String,
    val createAt: Long
)

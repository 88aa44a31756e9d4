/*
 * Holds one airport record; uid is optional and defaults to null.
 */
package com.elroren.model.local

data class AppGetAirportEntity(
    val uid: Long? = null,
    val airportIata: String,
    val airportId: String,
    val airportName: String,
    val createAt: Long
)

/*
 * Gson model holding one nullable IATA code from the nearest-airport reply.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppMiscFetchNearestAirportPayload(
    @SerializedName("iata_code")
    val iataCode: String?
)

package com.elroren.model.response

import com.google.gson.annotations.SerializedName

/**
 * The board of one airport: its arrivals and departures, each with the time it was last updated.
 */
data class AppFetchFlightBoardPayload(
    @SerializedName("arrival")
    val arrival: Arrival?,
    @SerializedName("departure")
    val departure: Departure?
)

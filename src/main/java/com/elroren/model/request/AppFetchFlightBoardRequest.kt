/*
 * Request body with one required airport code, serialized as airportIata.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchFlightBoardRequest(
    @SerializedName("airportIata")
    val airportIata: String
)

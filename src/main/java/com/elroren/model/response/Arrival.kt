/*
 * Holds arrival flights, where the list and each entry may be null, plus a last_updated string.
 */
package com.elroren.model.response

import com.google.gson.annotations.SerializedName

data class Arrival(
    @SerializedName("flights")
    val flights: List<Flight?>?,
    @SerializedName("last_updated")
    val lastUpdated: String?
)

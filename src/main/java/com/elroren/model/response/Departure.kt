/*
 * Same shape as Arrival: a nullable list of nullable Flight entries and a last_updated string.
 */
package com.elroren.model.response

import com.google.gson.annotations.SerializedName

data class Departure(
    @SerializedName("flights")
    val flights: List<Flight?>?,
    @SerializedName("last_updated")
    val lastUpdated: String?
)

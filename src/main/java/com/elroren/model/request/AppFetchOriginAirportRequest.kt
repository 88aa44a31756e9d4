/*
 * Request body sending the current coordinates as strings, not numbers, under snake_case keys.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchOriginAirportRequest(
    @SerializedName("current_lat")
    val currentLat: String?,
    @SerializedName("current_lng")
    val currentLng: String?
)

/*
 * Flight search body whose fields are all nullable, so by default Gson drops unset filters; its
 * keys are camelCase.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppSearchFlightRequest(
    @SerializedName("flightNumber") val flightNumber: String?,
    @SerializedName("from") val from: String?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("offset") val offset: Int?,
    @SerializedName("scheduleDate") val scheduleDate: String?,
    @SerializedName("to") val to: String?
)

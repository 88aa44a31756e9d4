/*
 * Holds a required search keyword and a nullable limit and offset, serialized under the same
 * lowercase keys.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppGetAirportRequest(
    @SerializedName("keyword")
    val keyword: String,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?
)

/*
 * Gson model of the remove-flight reply, holding a nullable count_active.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppRemoveMyFlightPayload(
    @SerializedName("count_active")
    val countActive: Int?
)

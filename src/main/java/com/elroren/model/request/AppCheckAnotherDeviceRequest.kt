/*
 * Gson request body carrying an access token under the key access_token.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppCheckAnotherDeviceRequest(
    @SerializedName("access_token")
    val accessToken: String,
)

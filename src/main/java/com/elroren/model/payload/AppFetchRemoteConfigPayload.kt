/*
 * One remote config entry parsed by Gson, with a nullable key and value.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchRemoteConfigPayload(
    @SerializedName("key")
    val key: String?,

    @SerializedName("value")
    val value: String?
)

/*
 * Pairs a nullable key string with a nullable value string, both read from JSON.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchTranslatePayload(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?
)

/*
 * Gson model for one selectable language: its key, display name and icon.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchLanguagePayload(
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?
)

/*
 * Wraps a single platform string that Gson writes under the platform key.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchTranslateRequest(
    @SerializedName("platform")
    val platform: String
)

/*
 * Request body naming the platform. The field is required, not nullable.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchLanguageRequest(
    @SerializedName("platform")
    val platform: String

)

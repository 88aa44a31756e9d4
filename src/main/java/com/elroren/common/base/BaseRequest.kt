/*
 * Gson turns this into a JSON body with "query" and "variables" keys.
 */
package com.elroren.common.base

import com.google.gson.annotations.SerializedName

data class BaseRequest(
    @SerializedName("query")
    val query: String,
    @SerializedName("variables")
    val variables: Any,
)

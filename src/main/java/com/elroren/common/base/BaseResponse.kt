/*
 * Gson parses replies with a "data" object and an optional "errors" list into this.
 */
package com.elroren.common.base

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("data")
    val data: T,
    @SerializedName("errors")
    val errors: List<T>?
)

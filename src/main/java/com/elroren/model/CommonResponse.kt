package com.elroren.model

import com.google.gson.annotations.SerializedName

/**
 * The object every operation answers under data.<operation>: success decides the result, code and
 * message tell a failure apart, payload carries the data (null when the reply has none).
 */
data class CommonResponse<T>(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("payload")
    val payload: T
)

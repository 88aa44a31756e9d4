package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

/**
 * The token the Sawasdee Pass web view signs in with.
 */
data class AppLoginSawasdeePassPayload(
    @SerializedName("access_token")
    val accessToken: String?
)

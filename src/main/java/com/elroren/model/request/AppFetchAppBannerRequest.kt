/*
 * Gson request body naming a banner type, whose JSON key stays camelCase.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchAppBannerRequest(
    @SerializedName("bannerType")
    val bannerType: String,
)

/*
 * Request body pairing an airport code with a category slug. Unlike the V2 request, its JSON keys
 * are camelCase.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchContentSubCategoryRequest(
    @SerializedName("airportIata")
    val airportIata: String?,
    @SerializedName("contentCategorySlug")
    val contentCategorySlug: String?
)

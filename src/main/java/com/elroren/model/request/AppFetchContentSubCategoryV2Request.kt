/*
 * Request body asking for subcategories by numeric category id and airport code, both under
 * snake_case JSON keys.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchContentSubCategoryV2Request(
    @SerializedName("content_category_id")
    val contentCategoryId: Int?,
    @SerializedName("airport_iata")
    val airportIata: String?
)

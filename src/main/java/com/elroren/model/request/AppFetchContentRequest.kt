/*
 * Gson-mapped request body that filters content by airport and category and pages results with
 * limit and offset. The subcategory id is typed Any?, so callers may pass any value Gson can
 * serialize.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchContentRequest(
    @SerializedName("airport_iata")
    val airportIata: String?,
    @SerializedName("content_category_id")
    val contentCategoryId: Int?,
    @SerializedName("content_sub_category_id")
    val contentSubCategoryId: Any?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?,

    )

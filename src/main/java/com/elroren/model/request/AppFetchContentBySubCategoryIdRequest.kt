/*
 * Gson request body for sub-category content, with a nullable id, limit and offset for paging,
 * plus a required airport list.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchContentBySubCategoryIdRequest(
    @SerializedName("contentSubCategoryId")
    val contentSubCategoryId: Int?,
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("airport")
    val airport: List<String>,
)

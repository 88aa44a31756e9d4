/*
 * Gson model for a content sub-category: a numeric id with its image and name, all nullable.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchContentSubCategoryV2Payload(
    @SerializedName("content_sub_category_id")
    val contentSubCategoryId: Int?,
    @SerializedName("content_sub_category_image")
    val contentSubCategoryImage: String?,
    @SerializedName("content_sub_category_name")
    val contentSubCategoryName: String?
)

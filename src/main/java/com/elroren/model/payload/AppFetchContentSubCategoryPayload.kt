/*
 * Gson mapping of one content sub-category: its own id, name and image, plus a category id under
 * content_category_id, the same key AppFetchContentCategoryDetailPayload uses, all nullable.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchContentSubCategoryPayload(
    @SerializedName("content_category_id")
    val contentCategoryId: String?,
    @SerializedName("content_sub_category_id")
    val contentSubCategoryId: String?,
    @SerializedName("content_sub_category_image")
    val contentSubCategoryImage: String?,
    @SerializedName("content_sub_category_name")
    val contentSubCategoryName: String?
)

/*
 * Gson mapping of one content category's id, image and name, each nullable so an absent JSON key
 * leaves null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchContentCategoryDetailPayload(
    @SerializedName("content_category_id")
    val contentCategoryId: String?,
    @SerializedName("content_category_image")
    val contentCategoryImage: String?,
    @SerializedName("content_category_name")
    val contentCategoryName: String?
)

/*
 * Gson request body that selects content by a category slug string.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchContentByCategorySlugRequest(
    @SerializedName("content_category_slug")
    val contentCategorySlug: String,
)

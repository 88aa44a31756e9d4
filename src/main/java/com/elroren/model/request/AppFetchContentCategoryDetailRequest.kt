/*
 * Gson-mapped request body holding one nullable category id under a snake_case key.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchContentCategoryDetailRequest(
    @SerializedName("content_category_id")
    val contentCategoryId: Int?
)

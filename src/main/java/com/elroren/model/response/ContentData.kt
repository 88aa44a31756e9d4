/*
 * Gson model of one content entry with a numeric ID plus name, title and slug strings, all of them
 * nullable.
 */
package com.elroren.model.response

import com.google.gson.annotations.SerializedName

data class ContentData(
    @SerializedName("content_id")
    val contentId: Int?,
    @SerializedName("content_name")
    val contentName: String?,
    @SerializedName("content_title")
    val contentTitle: String?,
    @SerializedName("content_slug")
    val contentSlug: String?

)

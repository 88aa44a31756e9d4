/*
 * Gson mapping of a content list response using the same JSON keys as
 * AppFetchContentBySubCategoryIdPayload, except that contentData and each item's contentLocation
 * are declared non-null here.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

/**
 * count is read straight from the JSON and is not derived from the size of contentData.
 */
data class AppFetchContentPayload(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("contentData")
    val contentData: List<ContentData>
) {
    data class ContentData(
        @SerializedName("content_id")
        val contentId: String?,
        @SerializedName("content_name")
        val contentName: String?,
        @SerializedName("content_slug")
        val contentSlug: String?,
        @SerializedName("content_title")
        val contentTitle: String?,
        @SerializedName("content_location")
        val contentLocation: List<ContentLocation>,
        @SerializedName("image_thumbnail_1_1")
        val imageThumbnail11: String?
    ) {
        data class ContentLocation(
            @SerializedName("location")
            val location: String?
        )
    }
}

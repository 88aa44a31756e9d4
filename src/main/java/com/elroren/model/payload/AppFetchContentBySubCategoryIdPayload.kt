/*
 * Describes, for Gson, a response holding a count and a list of content items, each with id, name,
 * slug, title, a 1:1 thumbnail string and location entries; every field is nullable, so a missing
 * JSON key leaves null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchContentBySubCategoryIdPayload(
    @SerializedName("contentData")
    val contentData: List<ContentData>?,
    @SerializedName("count")
    val count: Int?
) {
    /**
     * Item keys are snake_case while the outer list key is camelCase; the SerializedName strings,
     * not the property names, must match the JSON exactly.
     */
    data class ContentData(
        @SerializedName("content_id")
        val contentId: String?,
        @SerializedName("content_location")
        val contentLocation: List<ContentLocation>?,
        @SerializedName("content_name")
        val contentName: String?,
        @SerializedName("content_slug")
        val contentSlug: String?,
        @SerializedName("content_title")
        val contentTitle: String?,
        @SerializedName("image_thumbnail_1_1")
        val imageThumbnail11: String?
    ) {
        data class ContentLocation(
            @SerializedName("location")
            val location: String?
        )
    }
}

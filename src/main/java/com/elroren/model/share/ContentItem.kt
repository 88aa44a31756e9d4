/*
 * Holds one content entry read from JSON by Gson, with every property bound through
 * @SerializedName to a snake_case key and typed nullable, so callers must handle absent values.
 */
package com.elroren.model.share

import com.google.gson.annotations.SerializedName

/**
 * contentDiscountPrice is kept apart from contentPrice, and contentBadge may be null or hold any
 * number of badges.
 */
data class ContentItem(
    @SerializedName("content_action")
    val contentAction: String?,
    @SerializedName("content_badge")
    val contentBadge: List<ContentBadge>?,
    @SerializedName("content_discount_price")
    val contentDiscountPrice: Double?,
    @SerializedName("content_id")
    val contentId: Int?,
    @SerializedName("content_image")
    val contentImage: String?,
    @SerializedName("content_price")
    val contentPrice: Double?,
    @SerializedName("content_short_description")
    val contentShortDescription: String?,
    @SerializedName("content_slug")
    val contentSlug: String?,
    @SerializedName("content_title")
    val contentTitle: String?,
    @SerializedName("content_variable")
    val contentVariable: ContentVariable?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean?
) {
    /**
     * One element of the content_badge array.
     */
    data class ContentBadge(
        @SerializedName("badge_color")
        val badgeColor: String?,
        @SerializedName("badge_text")
        val badgeText: String?,
        @SerializedName("content_badge_id")
        val contentBadgeId: Int?
    )

    /**
     * Object under content_variable; its id is a String, unlike the Int ids elsewhere.
     */
    data class ContentVariable(
        @SerializedName("id")
        val id: String?,
        @SerializedName("url")
        val url: String?
    )
}

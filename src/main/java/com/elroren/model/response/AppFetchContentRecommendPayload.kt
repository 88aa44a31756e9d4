/*
 * Gson model of a recommend layout, shaped like the highlight payload but adding a layout template
 * ID; public start and end stay unparsed strings.
 */
package com.elroren.model.response

import com.elroren.model.share.ContentItem
import com.google.gson.annotations.SerializedName

/**
 * All six fields are nullable and need checks before use.
 */
data class AppFetchContentRecommendPayload(
    @SerializedName("layout_public_end")
    val layoutPublicEnd: String?,
    @SerializedName("layout_public_start")
    val layoutPublicStart: String?,
    @SerializedName("layout_recommend_id")
    val layoutRecommendId: Int?,
    @SerializedName("layout_recommend_item")
    val layoutRecommendItem: List<ContentItem>?,
    @SerializedName("layout_template_id")
    val layoutTemplateId: Int?,
    @SerializedName("template_name")
    val templateName: String?
)

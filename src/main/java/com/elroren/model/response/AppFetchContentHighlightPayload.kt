/*
 * Gson model of a highlight layout: its ID, template name, list of ContentItem entries, and public
 * start and end kept as unparsed strings.
 */
package com.elroren.model.response

import com.elroren.model.share.ContentItem
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each one before use.
 */
data class AppFetchContentHighlightPayload(
    @SerializedName("layout_highlight_id")
    val layoutHighlightId: Int?,
    @SerializedName("layout_highlight_item")
    val layoutHighlightItem: List<ContentItem>?,
    @SerializedName("layout_public_end")
    val layoutPublicEnd: String?,
    @SerializedName("layout_public_start")
    val layoutPublicStart: String?,
    @SerializedName("template_name")
    val templateName: String?
)

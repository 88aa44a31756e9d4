/*
 * Pairs a ContentItem with a String type label as an immutable value holder.
 */
package com.elroren.home.ui.home.model

import com.elroren.model.share.ContentItem

data class ContentModel(
    val type: String,
    val item: ContentItem
)

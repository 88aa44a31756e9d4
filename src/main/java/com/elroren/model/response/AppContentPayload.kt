/*
 * Wraps a ContentData list that Gson reads from the contentData key; the list may be null.
 */
package com.elroren.model.response

import com.google.gson.annotations.SerializedName

data class AppContentPayload(
    @SerializedName("contentData")
    val contentData: List<ContentData>?
)

package com.elroren.model.app

import com.google.gson.annotations.SerializedName

/**
 * One entry of the consent_variable remote config array: a localize key, its text and the page
 * it links to.
 */
data class ConsentVariableModel(
    @SerializedName("key") val key: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("url") val url: String? = null
)

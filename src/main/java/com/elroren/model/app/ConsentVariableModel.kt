package com.elroren.model.app

import com.google.gson.annotations.SerializedName

/**
 * One entry of the consent_variable remote config array: a localize key and its text.
 */
data class ConsentVariableModel(
    @SerializedName("key") val key: String?,
    @SerializedName("text") val text: String?
)

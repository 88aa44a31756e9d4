/*
 * Holds a label and value pair from the label and value keys.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class NationalPayload(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?
)

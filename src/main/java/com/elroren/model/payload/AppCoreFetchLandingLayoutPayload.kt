/*
 * Gson model of a landing screen with a title, a description, an image string and primary and
 * secondary buttons, each a nested ButtonData; every field is nullable.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppCoreFetchLandingLayoutPayload(
    @SerializedName("button_primary")
    val buttonPrimary: ButtonData?,
    @SerializedName("button_secondary")
    val buttonSecondary: ButtonData?,
    @SerializedName("landing_image")
    val landingImage: String?,
    @SerializedName("page_description")
    val pageDescription: String?,
    @SerializedName("page_title")
    val pageTitle: String?
) {
    /**
     * Holds an action with its value, a color list of strings, the label text and the text color.
     */
    data class ButtonData constructor(
        @SerializedName("action")
        val action: String?,
        @SerializedName("action_value")
        val actionValue: String?,
        @SerializedName("color")
        val color: List<String>?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("text_color")
        val textColor: String?
    )
}

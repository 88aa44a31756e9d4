/*
 * Gson-mapped onboarding entry whose fields default to empty strings; image is read from the JSON
 * key isCheck.
 */
package com.elroren.model.onboarding

import com.google.gson.annotations.SerializedName

data class OnboardingContentModel(
    @SerializedName("isCheck")
    var image :String = "",
    @SerializedName("title")
    var title :String="",
    @SerializedName("description")
    var description :String=""
)

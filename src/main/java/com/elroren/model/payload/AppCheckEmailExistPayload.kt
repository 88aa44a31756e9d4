/*
 * Gson payload carrying the is_exist flag for an email check, defaulting to false.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppCheckEmailExistPayload(
    @SerializedName("is_exist")
    val isExist: Boolean = false
)

/*
 * Parcelable Gson payload holding the count_active number, which may be null.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppAddUserFlightPayload(
    @SerializedName("count_active")
    val countActive: Int?
) : Parcelable

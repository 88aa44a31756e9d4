/*
 * Sends a partner id with three reference strings to verify identity with a point partner, as Gson
 * JSON or a Parcelable.
 */
package com.elroren.model.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * JSON keys match the property names exactly.
 */
@Parcelize
data class AppPointPartnerVerifyIdentityRequest(

    @SerializedName("partnerId")
    val partnerId: Int?,
    @SerializedName("refNo1")
    val refNo1: String?,
    @SerializedName("refNo2")
    val refNo2: String?,
    @SerializedName("refNo3")
    val refNo3: String?,

    ) : Parcelable

/*
 * Names a partner and a version for a point exchange rate request, and both values may be null.
 */
package com.elroren.model.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPointExchangeRateRequest(

    @SerializedName("partner_id")
    val partnerId: Int?,
    @SerializedName("version")
    val version: Int?,

    ) : Parcelable

/*
 * Describes a transfer of points to a partner: the partner id, the point amount and the exchange
 * rate id.
 */
package com.elroren.model.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each value is nullable and serialized under a snake_case key.
 */
@Parcelize
data class AppPointTransferToPartnerRequest(

    @SerializedName("partner_id")
    val partnerId: Int?,
    @SerializedName("point")
    val point: Int?,
    @SerializedName("point_exchange_rate_id")
    val pointExchangeRateId: Int?,

    ) : Parcelable

/*
 * Maps one payment card type JSON object into nullable strings, with rank and pattern also kept as
 * strings. Nothing here parses or checks them, and Parcelize supplies the Parcelable code.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentCardTypeModel(
    @SerializedName("bin") val bin: String?,
    @SerializedName("card_type") val cardType: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("icons") val icons: String?,
    @SerializedName("rank") val rank: String?,
    @SerializedName("pattern") val pattern: String?
) : Parcelable

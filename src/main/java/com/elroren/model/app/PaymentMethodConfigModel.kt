/*
 * Maps a JSON payment entry to an active flag and a payment string; either is null when absent.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentMethodConfigModel(
    @SerializedName("is_active") val isActive: Boolean?,
    @SerializedName("payment") val payment: String?
) : Parcelable

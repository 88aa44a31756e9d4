/*
 * Carries a nullable reservation id as reservation_id, and @Parcelize lets it travel in Bundles
 * and Intents.
 */
package com.elroren.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppFetchTaxiReservationHistoryDetailRequest(
    @SerializedName("reservation_id")
    val reservationId: Int?
) : Parcelable

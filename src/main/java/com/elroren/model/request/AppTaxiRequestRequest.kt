/*
 * Bundles a taxi request's airport code, car type, current, origin and destination coordinates and
 * reservation details, with Gson mapping each field to a snake_case key and @Parcelize making it
 * Parcelable.
 */
package com.elroren.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Coordinates are kept as strings, and only carTypeId is non-null, so every other field may be
 * sent as null.
 */
@Parcelize
data class AppTaxiRequestRequest(
        @SerializedName("airport_iata") val airportIata: String?,
        @SerializedName("car_type_id") val carTypeId: Int,
        @SerializedName("current_lat") val currentLat: String?,
        @SerializedName("current_lng") val currentLng: String?,
        @SerializedName("destination_lat") val destinationLat: String?,
        @SerializedName("destination_lng") val destinationLng: String?,
        @SerializedName("dev_test") val devTest: Int?,
        @SerializedName("origin_lat") val originLat: String?,
        @SerializedName("origin_lng") val originLng: String?,
        @SerializedName("reservation_date") val reservationDate: String?,
        @SerializedName("reservation_type") val reservationType: String?
        ): Parcelable

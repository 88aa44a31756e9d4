/*
 * Parcelable Gson model of one airport group: a group name and its airports, each with city,
 * country, IATA and ICAO codes, an id and two names.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppGetAirportPayload(
    @SerializedName("airports")
    val airports: List<Airport>,
    @SerializedName("group_name")
    val groupName: String
) : Parcelable {
    /**
     * The fields are non-null in Kotlin, but Gson fills them by reflection without checking, so a
     * missing key still leaves null behind a String type.
     */
    @Parcelize
    data class Airport(
        @SerializedName("airport_city")
        val airportCity: String,
        @SerializedName("airport_country")
        val airportCountry: String,
        @SerializedName("airport_iata")
        val airportIata: String,
        @SerializedName("airport_icao")
        val airportIcao: String,
        @SerializedName("airport_id")
        val airportId: String,
        @SerializedName("airport_name")
        val airportName: String,
        @SerializedName("airport_short_name")
        val airportShortName: String
    ) : Parcelable
}

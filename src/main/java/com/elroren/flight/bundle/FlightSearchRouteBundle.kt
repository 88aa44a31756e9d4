/*
 * Holds a type string and airport details, passable as a Parcel or serialized data.
 */
package com.elroren.flight.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty instance can be built and missing keys decode to null.
 */
@Serializable
@Parcelize
data class FlightSearchRouteBundle(
    val type: String? = null,
    val airportCity: String? = null,
    val airportCountry: String? = null,
    val airportIata: String? = null,
    val airportIcao: String? = null,
    val airportId: String? = null,
    val airportName: String? = null,
    val airportShortName: String? = null
): Parcelable

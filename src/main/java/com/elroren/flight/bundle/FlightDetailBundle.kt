/*
 * Holds a required flight id and notify flag, passable as a Parcel or serialized data.
 */
package com.elroren.flight.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FlightDetailBundle(
    val flightId: String,
    val isNotify: Boolean
): Parcelable

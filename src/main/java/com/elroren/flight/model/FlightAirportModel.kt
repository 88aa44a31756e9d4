/*
 * Parcelable pairing of a group title with one airport record.
 */
package com.elroren.flight.model

import android.os.Parcelable
import com.elroren.model.payload.AppGetAirportPayload
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightAirportModel(val title: String, val airport : AppGetAirportPayload.Airport): Parcelable

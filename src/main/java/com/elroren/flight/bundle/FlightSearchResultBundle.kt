/*
 * Carries flight search inputs; each field is nullable but has no default, so callers must pass
 * all four.
 */
package com.elroren.flight.bundle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FlightSearchResultBundle(
    val flightNo: String?,
    val origin: String?,
    val destination: String?,
    val date: String?
): Parcelable

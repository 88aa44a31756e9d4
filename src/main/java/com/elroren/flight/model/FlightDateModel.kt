/*
 * Parcelable date string with a mutable, nullable selection flag that starts false.
 */
package com.elroren.flight.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightDateModel(
    val date: String,
    var isSelected : Boolean? = false
): Parcelable

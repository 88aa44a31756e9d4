/*
 * Carries a flight number, origin, destination and date, all nullable strings, through an Android
 * Parcel. Both sides use positional string reads and writes, so the field order must stay the same
 * in each.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable

data class FlightSearchResultBundle(
    val flightNo: String?,
    val origin: String?,
    val destination: String?,
    val date: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightSearchResultBundle> {
        override fun createFromParcel(parcel: Parcel): FlightSearchResultBundle {
            return FlightSearchResultBundle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FlightSearchResultBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is flightNo, origin, destination, then date. Swapping any two here without
        // matching the creator would silently exchange their values.
        dest.writeString(flightNo)
        dest.writeString(origin)
        dest.writeString(destination)
        dest.writeString(date)
    }
}

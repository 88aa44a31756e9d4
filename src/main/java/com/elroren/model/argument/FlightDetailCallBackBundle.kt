/*
 * Carries a flight id and a notify flag through an Android Parcel. It writes them as a string and
 * then an int, and reads them back in that same order.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable

data class FlightDetailCallBackBundle(
    val flightId: String,
    val isNotify: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightDetailCallBackBundle> {
        override fun createFromParcel(parcel: Parcel): FlightDetailCallBackBundle {
            return FlightDetailCallBackBundle(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FlightDetailCallBackBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flightId)
        // Stored as 1 or 0, and createFromParcel turns any non-zero int back into true.
        dest.writeInt(if (isNotify) 1 else 0)
    }
}

/*
 * Carries one nullable date string through an Android Parcel. Because writeString and readString
 * preserve null, a missing date comes back as null.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable

data class FlightSearchNoBundle(
    val date: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightSearchNoBundle> {
        override fun createFromParcel(parcel: Parcel): FlightSearchNoBundle {
            return FlightSearchNoBundle(parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightSearchNoBundle?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
    }
}

/*
 * Carries one nullable tab type string through an Android Parcel. Because writeString and
 * readString preserve null, a missing tab type comes back as null.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable

data class FlightMainBundle(
    val tabType: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightMainBundle> {
        override fun createFromParcel(parcel: Parcel): FlightMainBundle {
            return FlightMainBundle(parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightMainBundle?> {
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
        dest.writeString(tabType)
    }
}

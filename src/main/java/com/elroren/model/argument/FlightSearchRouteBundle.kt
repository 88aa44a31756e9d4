/*
 * Carries one nullable route type string through an Android Parcel. Because writeString and
 * readString preserve null, a missing type comes back as null.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable

data class FlightSearchRouteBundle(
    val type: String?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightSearchRouteBundle> {
        override fun createFromParcel(parcel: Parcel): FlightSearchRouteBundle {
            return FlightSearchRouteBundle(parcel.readString())
        }

        override fun newArray(size: Int): Array<FlightSearchRouteBundle?> {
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
        dest.writeString(type)
    }
}

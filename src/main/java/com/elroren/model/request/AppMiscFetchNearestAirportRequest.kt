/*
 * Request holding an optional current latitude and longitude, which Gson can send as JSON and
 * Android can pass between components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the fields in the same order.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppMiscFetchNearestAirportRequest(
    @SerializedName("current_latitude") val currentLatitude: Double?,
    @SerializedName("current_longitude") val currentLongitude: Double?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows)
        if (currentLatitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentLatitude)
        }
        if (currentLongitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(currentLongitude)
        }
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written.
        return 0
    }

    class Creator : Parcelable.Creator<AppMiscFetchNearestAirportRequest> {
        override fun createFromParcel(parcel: Parcel): AppMiscFetchNearestAirportRequest {
            // Kotlin evaluates arguments left to right, so latitude's flag and value are read
            // before longitude's, matching the write order. For example, a null latitude and a
            // longitude of 2.5 are read as flag 0, then flag 1 and 2.5.
            return AppMiscFetchNearestAirportRequest(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<AppMiscFetchNearestAirportRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppMiscFetchNearestAirportRequest> = Creator()
    }
}

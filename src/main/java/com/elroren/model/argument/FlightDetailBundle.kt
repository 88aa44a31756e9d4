/*
 * Carries a flight id, a boarding-pass scan flag and an optional flight detail payload through an
 * Android Parcel. The creator reads the fields in the same order that writeToParcel writes them,
 * so both sides must change together.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.elroren.model.payload.AppFetchFlightDetailPayload

data class FlightDetailBundle(
    val flightId: String,
    val isScanBoardingPass: Boolean = false,
    val flightDetail: AppFetchFlightDetailPayload? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FlightDetailBundle> {
        override fun createFromParcel(parcel: Parcel): FlightDetailBundle {
            // A null id string in the parcel makes the !! throw. The payload is read only when its
            // presence marker is non-zero.
            return FlightDetailBundle(
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<AppFetchFlightDetailPayload>().createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<FlightDetailBundle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flightId)
        dest.writeInt(if (isScanBoardingPass) 1 else 0)
        // Writes 0 for a missing payload, or 1 followed by the payload's own fields.
        if (flightDetail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            flightDetail.writeToParcel(dest, flags)
        }
    }
}

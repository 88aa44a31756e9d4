/*
 * Holds two nullable notification switches, flight reminder and flight status, both defaulting to
 * false. Each goes into a Parcel as a presence flag followed by 1 or 0.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppFetchUserNotificationPayload(
    @SerializedName("flight_reminder")
    val flightReminder: Boolean? = false,
    @SerializedName("flight_status")
    val flightStatus: Boolean? = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppFetchUserNotificationPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchUserNotificationPayload {
            // Reads two ints per field: a flag of 0 gives null, and otherwise the next int means
            // true when it is nonzero.
            return AppFetchUserNotificationPayload(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 })
        }

        override fun newArray(size: Int): Array<AppFetchUserNotificationPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // True writes 1 then 1, false writes 1 then 0, and null writes only 0.
        dest.writeInt(flightReminder?.let {
            dest.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
        dest.writeInt(flightStatus?.let {
            dest.writeInt(1)
            if (it) 1 else 0
        } ?: 0)
    }
}

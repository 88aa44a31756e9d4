/*
 * Holds two optional notification toggles that Gson fills from flight_reminder and flight_status
 * and that Android can pass in a Parcel. Writer and reader must keep one field order and layout.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppSettingUserNotificationPayload(

	@field:SerializedName("flight_reminder")
	val flightReminder: Boolean? = false,

	@field:SerializedName("flight_status")
	val flightStatus: Boolean? = false
) : Parcelable {

	// Each nullable Boolean is written as a presence flag followed by its value
	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A null writes just the 0 flag; e.g. null then true becomes 0, 1, 1.
		if (flightReminder == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (flightReminder) 1 else 0)
		}
		if (flightStatus == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(if (flightStatus) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AppSettingUserNotificationPayload> {
		override fun createFromParcel(parcel: Parcel): AppSettingUserNotificationPayload {
			// The value int is read only when its flag is nonzero, matching that layout.
			return AppSettingUserNotificationPayload(
				if (parcel.readInt() == 0) null else parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<AppSettingUserNotificationPayload?> {
			return arrayOfNulls(size)
		}
	}
}

/*
 * Carries a notification sub-type id and name, which Gson fills from snake_case JSON keys, and
 * moves them through an Android Parcel. writeToParcel and CREATOR must handle the fields in the
 * same order: a presence flag, then the id, then the name string.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppFetchNotificationSubTypePayload(
    @field:SerializedName("notification_sub_type_id")
    val notificationSubTypeId: Int?,
    @field:SerializedName("notification_sub_type_name")
    val notificationSubTypeName: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppFetchNotificationSubTypePayload> {
            override fun createFromParcel(parcel: Parcel): AppFetchNotificationSubTypePayload {
                return AppFetchNotificationSubTypePayload(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AppFetchNotificationSubTypePayload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null id is written as a single 0 flag with no value. A present id is written as flag 1
        // followed by the value, so 42 becomes 1, 42.
        if (notificationSubTypeId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(notificationSubTypeId)
        }

        writeString(notificationSubTypeName)

    }
}

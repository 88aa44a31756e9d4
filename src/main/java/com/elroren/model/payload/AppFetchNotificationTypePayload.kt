/*
 * Holds a notification type's id, name, unread status and last-message flag, which Gson maps from
 * snake_case JSON keys, and moves them through an Android Parcel. Each nullable field is written
 * as a 0/1 presence flag, followed by its value only when that value is present. The creator reads
 * the same sequence in the same order, so adding or reordering a field means changing both sides
 * together.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppFetchNotificationTypePayload(
    @field:SerializedName("notification_type_id")
    val notificationTypeId: Int?,
    @field:SerializedName("notification_type_name")
    val notificationTypeName: String?,
    @field:SerializedName("unread_status")
    val unreadStatus: Boolean?,
    @field:SerializedName("last_message")
    val lastMessage: Boolean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppFetchNotificationTypePayload> {
            override fun createFromParcel(parcel: Parcel): AppFetchNotificationTypePayload {
                // Each Boolean argument reads up to two ints: a presence flag, then a value in
                // which any non-zero int means true.
                return AppFetchNotificationTypePayload(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                )
            }

            override fun newArray(size: Int): Array<AppFetchNotificationTypePayload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (notificationTypeId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(notificationTypeId)
        }

        writeString(notificationTypeName)

        if (unreadStatus == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Booleans are written as ints, so a present true becomes 1, 1 and a present false
            // becomes 1, 0.
            writeInt(if (unreadStatus) 1 else 0)
        }

        if (lastMessage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (lastMessage) 1 else 0)
        }
    }
}

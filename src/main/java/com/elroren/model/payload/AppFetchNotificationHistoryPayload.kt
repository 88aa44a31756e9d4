/*
 * Holds a page of notification history parsed from JSON by Gson, made of a count plus a list of
 * NotificationData entries, and lets it travel through an Android Parcel. writeToParcel and the
 * Parcel constructor walk the same field order. The list is written as a presence flag, then its
 * size, then each entry through that entry's own writeToParcel, so reading pulls the entries back
 * with NotificationData.CREATOR in the same order. Each nullable Int or Boolean is prefixed by a
 * presence int, while strings rely on writeString carrying null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppFetchNotificationHistoryPayload(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("notificationData")
    val notificationData: List<NotificationData>?,
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // This size must be the one written just before the entries. With 2 entries the stream
            // holds 1, then 2, then all of entry one's fields, then all of entry two's.
            val size = parcel.readInt()
            val list = ArrayList<NotificationData>(size)
            for (index in 0 until size) {
                list.add(NotificationData.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        // An empty list still writes 1 then 0 and reads back as an empty list, which stays
        // distinct from null, written as a lone 0.
        if (notificationData == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(notificationData.size)
            for (item in notificationData) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class NotificationData(
        @SerializedName("action_url")
        val actionUrl: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("notification_sub_type_id")
        val notificationSubTypeId: Int?,
        @SerializedName("notification_type_id")
        val notificationTypeId: Int?,
        @SerializedName("read_status")
        val readStatus: Boolean?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("updated_at")
        val updatedAt: String?,
    ) : Parcelable {
        /**
         * Reads follow writeToParcel exactly: four strings, then the flagged sub type id, type id
         * and read status, then title and updated_at.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(actionUrl)
            parcel.writeString(createdAt)
            parcel.writeString(description)
            parcel.writeString(imageUrl)
            if (notificationSubTypeId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(notificationSubTypeId)
            }
            if (notificationTypeId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(notificationTypeId)
            }
            // A true readStatus writes 1 then 1 and a false one writes 1 then 0. The constructor
            // turns any nonzero second int back into true.
            if (readStatus == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (readStatus) 1 else 0)
            }
            parcel.writeString(title)
            parcel.writeString(updatedAt)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<NotificationData> {
            override fun createFromParcel(parcel: Parcel): NotificationData {
                return NotificationData(parcel)
            }

            override fun newArray(size: Int): Array<NotificationData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The outer factory, found by the name CREATOR, builds the payload through the Parcel
     * constructor. newArray returns a null-filled array of the given size.
     */
    companion object CREATOR : Parcelable.Creator<AppFetchNotificationHistoryPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchNotificationHistoryPayload {
            return AppFetchNotificationHistoryPayload(parcel)
        }

        override fun newArray(size: Int): Array<AppFetchNotificationHistoryPayload?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Maps a notification subtype's JSON id and name through Gson; Parcelize makes it Parcelable for
 * passing in a Bundle.
 */
package com.elroren.model.notification

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppFetchNotificationSubTypePayload(
    @SerializedName("notification_sub_type_id")
    val notificationSubTypeId: Int?,
    @SerializedName("notification_sub_type_name")
    val notificationSubTypeName: String?
) : Parcelable

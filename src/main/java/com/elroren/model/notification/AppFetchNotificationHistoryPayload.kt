/*
 * Holds a notification history response as Gson reads it from JSON: a count plus a list of
 * entries, each mapped from snake_case keys to camelCase properties. The outer payload and each
 * nested entry are Parcelable through Parcelize, so the whole response can be put in a Bundle or
 * Intent.
 */
package com.elroren.model.notification

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppFetchNotificationHistoryPayload(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("notificationData")
    val notificationData: List<NotificationData>?
): Parcelable {

    /**
     * Every field is nullable, so a key missing from the JSON leaves null. Timestamps stay raw
     * strings and are not parsed here.
     */
    @Parcelize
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
        val updatedAt: String?
    ): Parcelable
}

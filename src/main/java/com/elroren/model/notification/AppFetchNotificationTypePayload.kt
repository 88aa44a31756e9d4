/*
 * Maps one notification type's JSON entry through Gson into its id, its name and two nullable
 * flags; unlike the other payloads, it is not declared Parcelable.
 */
package com.elroren.model.notification

import com.google.gson.annotations.SerializedName

data class AppFetchNotificationTypePayload(
    @SerializedName("notification_type_id")
    val notificationTypeId: Int?,
    @SerializedName("notification_type_name")
    val notificationTypeName: String?,
    @SerializedName("unread_status")
    val unreadStatus: Boolean?,
    @SerializedName("last_message")
    val lastMessage: Boolean?
)

/*
 * Paged request for notification history that can be filtered by type and subtype ids, all
 * nullable.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppFetchNotificationHistoryRequest(
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("notificationSubTypeId")
    val notificationSubTypeId: Int?,
    @SerializedName("notificationTypeId")
    val notificationTypeId: Int?,
    @SerializedName("offset")
    val offset: Any?
)

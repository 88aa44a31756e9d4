/*
 * Sends a device notification token and its type, which Gson maps to snake_case JSON keys.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppUpdateNotificationTokenRequest(
    @SerializedName("notification_token")
    val notificationToken: String?,
    @SerializedName("notification_token_type")
    val notificationTokenType: String?
)

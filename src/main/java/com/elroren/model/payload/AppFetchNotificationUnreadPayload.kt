/*
 * Holds the unread status flag that Gson maps from the unread_status key.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppFetchNotificationUnreadPayload(
    @SerializedName("unread_status") val unreadStatus: Boolean?
)

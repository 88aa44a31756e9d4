/*
 * Holds only the unread_status flag parsed by Gson, and is parcelable through @Parcelize.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPrivilegeFetchVoucherUnreadPayload(
    @SerializedName("unread_status") val unreadStatus: Boolean?
) : Parcelable

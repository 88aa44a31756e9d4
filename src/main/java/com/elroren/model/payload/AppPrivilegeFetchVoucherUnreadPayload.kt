package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPrivilegeFetchVoucherUnreadPayload(
    @JsonField("unread_status") val unreadStatus: Boolean?
) : Parcelable

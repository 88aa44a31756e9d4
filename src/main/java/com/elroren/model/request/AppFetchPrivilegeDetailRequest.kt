/*
 * Holds the privilege id and privilege voucher id for a detail request, as Gson JSON or a
 * Parcelable.
 */
package com.elroren.model.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Either id may be null.
 */
@Parcelize
data class AppFetchPrivilegeDetailRequest(
    @SerializedName("privilege_id")
    val privilegeId: Int?,
    @SerializedName("privilege_voucher_id")
    val privilegeVoucherId: Int?,
) : Parcelable

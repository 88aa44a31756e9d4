/*
 * Carries paging and filter values for a privilege list request, serialized by Gson and passable
 * between Android components as a Parcelable.
 */
package com.elroren.model.request

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, and these JSON keys are camelCase, not snake_case.
 */
@Parcelize
data class AppFetchPrivilegeRequest(
    @SerializedName("limit")
    val limit: Int?,
    @SerializedName("offset")
    val offset: Int?,
    @SerializedName("privilegeAirportIata")
    val privilegeAirportIata: String?,
    @SerializedName("privilegeCategoryId")
    val privilegeCategoryId: Int?,
    @SerializedName("privilegeTab")
    val privilegeTab: String?,
) : Parcelable

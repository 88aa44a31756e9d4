/*
 * Request with a nullable banner id, serialized by Gson as app_banner_id and Parcelable via
 * Parcelize.
 */
package com.elroren.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AppCoreUpdateUserBannerRequest(
    @SerializedName("app_banner_id")
    val appBannerId: String?,
) : Parcelable

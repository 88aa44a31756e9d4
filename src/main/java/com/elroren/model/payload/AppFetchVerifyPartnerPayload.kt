/*
 * Holds the JSON result of verifying a partner, decoded by Gson through its serialized keys and
 * Parcelable for passing between Android components.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * verified is a nullable Boolean, so null must be handled apart from false.
 */
@Parcelize
data class AppFetchVerifyPartnerPayload(
    @field:SerializedName("firstname")
    val firstname: String?,
    @field:SerializedName("lastname")
    val lastname: String?,
    @field:SerializedName("ref_no1")
    val refNo1: String?,
    @field:SerializedName("ref_no2")
    val refNo2: String?,
    @field:SerializedName("ref_no3")
    val refNo3: String?,
    @field:SerializedName("verified")
    val verified: Boolean?
) : Parcelable

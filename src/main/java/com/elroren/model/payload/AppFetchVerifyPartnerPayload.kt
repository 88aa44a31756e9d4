package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * verified is Boolean?, so null stays a separate third state from false, both when read and when
 * parceled.
 */
@Parcelize
data class AppFetchVerifyPartnerPayload(
    @field:JsonField("firstname")
    val firstname: String?,
    @field:JsonField("lastname")
    val lastname: String?,
    @field:JsonField("ref_no1")
    val refNo1: String?,
    @field:JsonField("ref_no2")
    val refNo2: String?,
    @field:JsonField("ref_no3")
    val refNo3: String?,
    @field:JsonField("verified")
    val verified: Boolean?
) : Parcelable

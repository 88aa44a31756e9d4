/*
 * Holds one partner's detail record as Gson decodes it from JSON, mapping snake_case keys onto
 * nullable properties, and can be passed between Android components as a Parcelable.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties. The SerializedName
 * annotations target the backing fields, which Gson reads and writes, so a key missing from the
 * JSON leaves its property null.
 */
@Parcelize
data class AppFetchPointPartnersDetailPayload(
    @field:SerializedName("partner_id")
    val partnerId: Int?,

    @field:SerializedName("partner_name")
    val partnerName: String?,

    @field:SerializedName("partner_logo_url")
    val partnerLogoUrl: String?,

    @field:SerializedName("partner_image_1_1")
    val partnerImage1_1: String?,

    @field:SerializedName("partner_image_16_9")
    val partnerImage16_9: String?,

    @field:SerializedName("partner_max_daily_points")
    val partnerMaxDailyPoints: Int?,

    @field:SerializedName("partner_max_monthly_points")
    val partnerMaxMonthlyPoints: Int?,

    @field:SerializedName("partner_conditions")
    val partnerConditions: String?,

    @field:SerializedName("is_active")
    val isActive: Boolean?,

    @field:SerializedName("status_changed_at")
    val statusChangedAt: String?
) : Parcelable

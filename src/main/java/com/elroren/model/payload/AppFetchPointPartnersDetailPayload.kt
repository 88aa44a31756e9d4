package com.elroren.model.payload

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppFetchPointPartnersDetailPayload(
    @field:b_2("partner_id")
    val partnerId: Int?,

    @field:b_2("partner_name")
    val partnerName: String?,

    @field:b_2("partner_logo_url")
    val partnerLogoUrl: String?,

    @field:b_2("partner_image_1_1")
    val partnerImage1_1: String?,

    @field:b_2("partner_image_16_9")
    val partnerImage16_9: String?,

    @field:b_2("partner_max_daily_points")
    val partnerMaxDailyPoints: Int?,

    @field:b_2("partner_max_monthly_points")
    val partnerMaxMonthlyPoints: Int?,

    @field:b_2("partner_conditions")
    val partnerConditions: String?,

    @field:b_2("is_active")
    val isActive: Boolean?,

    @field:b_2("status_changed_at")
    val statusChangedAt: String?
) : Parcelable

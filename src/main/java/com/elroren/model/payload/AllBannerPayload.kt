/*
 * Groups app banners into four lists of AppFetchAppBannerPayload, one per placement.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AllBannerPayload (
    val HERO_BANNER: List<AppFetchAppBannerPayload>,
    @SerializedName("CENTER_BANNER" )
    val CENTER_BANNER : List<AppFetchAppBannerPayload>,
    @SerializedName("MID_BANNER" )
    val MID_BANNER    : List<AppFetchAppBannerPayload>,
    @SerializedName("VOUCHER_COUPON" )
    val VOUCHER_COUPON : List<AppFetchAppBannerPayload>
)

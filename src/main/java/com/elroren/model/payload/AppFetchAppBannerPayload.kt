/*
 * Gson model for one app banner; each field binds to the snake_case key in its SerializedName, and
 * all fields are nullable, so a missing key leaves null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

/**
 * banner_sorting_rank arrives as a String; compared as text, "10" sorts before "9", so numeric
 * ordering needs a conversion first.
 */
data class AppFetchAppBannerPayload(
    @SerializedName("app_banner_id")
    val appBannerId: String?,
    @SerializedName("banner_action")
    val bannerAction: String?,
    @SerializedName("banner_active")
    val bannerActive: Boolean?,
    @SerializedName("banner_ga_name")
    val bannerGaName: String?,
    @SerializedName("banner_sorting_rank")
    val bannerSortingRank: String?,
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("banner_variable")
    val bannerVariable: BannerVariable?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?
)

package com.elroren.model.app

import com.google.gson.annotations.SerializedName

/**
 * The app_version remote config entry: the Android versions still allowed and the latest one.
 */
data class AppVersionModel(
    @SerializedName("androidActiveVersion") val androidActiveVersion: List<String>?,
    @SerializedName("androidLatestVersion") val androidLatestVersion: String?
)

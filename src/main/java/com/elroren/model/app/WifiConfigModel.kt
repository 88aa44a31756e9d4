/*
 * Maps Wi-Fi settings JSON into a default timeout and a nested Wifi object whose minute-based
 * extension length extendTimeMillis converts to milliseconds.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WifiConfigModel(
    @SerializedName("defaultTimeout") val defaultTimeout: Int?,
    @SerializedName("wifi") val wifi: Wifi?
) : Parcelable {

    @Parcelize
    data class Wifi(
        @SerializedName("baseURL") val baseURL: String?,
        @SerializedName("extendsMin") val extendsMin: Int?,
        @SerializedName("packageId") val packageId: String?,
        @SerializedName("partnerCode") val partnerCode: String?,
        @SerializedName("ssid") val ssid: String?
    ) : Parcelable {
        // Extension time in milliseconds; zero when no minutes are set.
        fun extendTimeMillis(): Long {
            // Example: extendsMin 5 gives 5 * 60 * 1000 = 300000 ms, and the 1000L makes the
            // result a Long.
            return (extendsMin ?: 0) * 60 * 1000L
        }
    }

}

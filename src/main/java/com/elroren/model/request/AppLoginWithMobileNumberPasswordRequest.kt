/*
 * Holds a mobile number, password, device name and country code, which Gson serializes as
 * user_mobile_number, user_password, device_name and country_code.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppLoginWithMobileNumberPasswordRequest(
    @SerializedName("user_mobile_number")
    val userMobileNumber: String,
    @SerializedName("user_password")
    val userPassword: String,
    @SerializedName("device_name")
    val deviceName: String,
    @SerializedName("country_code")
    val countryCode: String
)

/*
 * Pairs a country code with a mobile number under the keys country_code and mobile_number.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppLoginWithMobileNumberOTPRequest(
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("mobile_number")
    val mobileNumber: String
)

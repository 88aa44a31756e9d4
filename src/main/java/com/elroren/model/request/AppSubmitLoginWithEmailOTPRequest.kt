/*
 * Holds an emailed OTP code, its reference ID and the device name, all non-null, under Gson
 * snake_case keys.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppSubmitLoginWithEmailOTPRequest(
        @SerializedName("otp_code") val otpCode: String,
        @SerializedName("reference_id") val referenceId: String,
        @SerializedName("device_name") val deviceName: String
)

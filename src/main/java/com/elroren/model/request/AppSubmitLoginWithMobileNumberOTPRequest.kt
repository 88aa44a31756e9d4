/*
 * Holds the OTP code, reference ID and device name for a mobile number login, all required
 * non-null strings.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppSubmitLoginWithMobileNumberOTPRequest(
        @SerializedName("otp_code") val otpCode: String,
        @SerializedName("reference_id") val referenceId: String,
        @SerializedName("device_name") val deviceName: String
)

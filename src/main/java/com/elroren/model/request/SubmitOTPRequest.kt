/*
 * Pairs an OTP code with a reference ID, which Gson writes under the keys otp_code and
 * reference_id.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class SubmitOTPRequest(
    @SerializedName("otp_code")
    val otpCode: String,
    @SerializedName("reference_id")
    val referenceId: String
)

/*
 * Body submitting a registration OTP with its reference id and email; by default Gson leaves out
 * the nullable device name and consents when they are null.
 */
package com.elroren.model.request

import com.elroren.model.RegisterConsentApprove
import com.google.gson.annotations.SerializedName

data class AppRegisterVerifyOTPRequest(
    @SerializedName("reference_id") val referenceId: String,
    @SerializedName("otp_code") val otpCode: String,
    @SerializedName("email_address") val emailAddress: String,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("consent_approve") val consentApprove: List<RegisterConsentApprove>?
)

package com.elroren.model

import com.google.gson.annotations.SerializedName

/**
 * One consent the user answered while registering, sent with the OTP verification.
 */
data class RegisterConsentApprove(
    @SerializedName("consent_type") val consentType: String?,
    @SerializedName("consent_version") val consentVersion: String?,
    @SerializedName("user_consent_status") val userConsentStatus: Boolean?
)

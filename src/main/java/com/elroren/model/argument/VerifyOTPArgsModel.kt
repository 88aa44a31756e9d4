/*
 * Carries OTP verification arguments between Android components as a Parcelable, and Gson maps
 * each field to the JSON key in its annotation.
 */
package com.elroren.model.argument

import android.os.Parcelable
import com.elroren.model.payload.OTPPayload
import com.elroren.model.request.ConsentApproveRequest
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyOTPArgsModel (
    @SerializedName("mode") var mode: String,
    @SerializedName("type") var type: String,
    @SerializedName("value") var value: String,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("consent_approve") val consentApprove: ConsentApproveRequest? = null,
    @SerializedName("refId") var refId: String? = null,
    @SerializedName("otpPayload") var otpPayload: OTPPayload? = null,
) : Parcelable

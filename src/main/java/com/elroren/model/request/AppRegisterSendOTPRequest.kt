/*
 * Body requesting a registration OTP for an email address and device.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppRegisterSendOTPRequest(
    @SerializedName("email_address") val emailAddress: String,
    @SerializedName("device_name") val deviceName: String
)

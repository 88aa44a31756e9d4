/*
 * Pairs a device id with a biometric token, which Gson sends as device_id and biometric_token.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppLoginWithBiometricRequest(
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("biometric_token")
    val biometricToken: String
)

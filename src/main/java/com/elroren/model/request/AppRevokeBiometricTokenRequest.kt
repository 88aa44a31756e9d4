/*
 * Body that revokes a biometric token registered for one device id.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppRevokeBiometricTokenRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("biometric_token") val biometricToken: String
)

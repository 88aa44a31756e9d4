/*
 * Holds an access token and a biometric token from their JSON keys; either may be null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class LoginBiometricPayload(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("biometric_token")
    val biometricToken: String?
)

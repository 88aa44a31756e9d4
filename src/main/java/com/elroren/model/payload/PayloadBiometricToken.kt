/*
 * Wraps the biometric token that Gson reads from the biometric_token JSON key.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class PayloadBiometricToken(
    @SerializedName("biometric_token")
    val biometricToken: String?
)

/*
 * Gson request body that sends a device id under device_id.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppCreateBiometricTokenRequest(
    @SerializedName("device_id")
    val deviceId: String,
)

/*
 * Holds an email, a password and a device name, which Gson writes as user_email, user_password and
 * device_name.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppLoginWithEmailPasswordRequest(
    @SerializedName("user_email")
    val userEmail: String,
    @SerializedName("user_password")
    val userPassword: String,
    @SerializedName("device_name")
    val deviceName: String
)

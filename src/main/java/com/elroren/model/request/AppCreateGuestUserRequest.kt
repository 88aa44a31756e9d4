/*
 * Gson request body pairing a user nickname with a device name, both required.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppCreateGuestUserRequest(
    @SerializedName("user_nickname")
    val userNickname: String,
    @SerializedName("device_name")
    val deviceName: String,
)

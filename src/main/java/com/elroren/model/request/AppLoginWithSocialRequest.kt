/*
 * Request body for a social-network login, whose five required strings Gson writes under the
 * snake_case keys in each annotation.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppLoginWithSocialRequest(
    @SerializedName("social_channel") val socialChannel: String,
    @SerializedName("social_id") val socialId: String,
    @SerializedName("email_address") val emailAddress: String,
    @SerializedName("device_name") val deviceName: String,
    @SerializedName("social_token") val socialToken: String
)

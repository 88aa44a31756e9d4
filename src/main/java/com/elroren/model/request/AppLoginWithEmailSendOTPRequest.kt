/*
 * Carries one email address, which Gson serializes under the email_address key.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppLoginWithEmailSendOTPRequest(
    @SerializedName("email_address")
    val emailAddress: String
)

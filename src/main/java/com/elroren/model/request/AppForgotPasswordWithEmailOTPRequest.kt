/*
 * Holds one email address, which Gson serializes under email_address.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppForgotPasswordWithEmailOTPRequest(
    @SerializedName("email_address")
    val emailAddress: String
)

/*
 * Gson request body that sends one email address under email_address.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppCheckEmailExistRequest(
    @SerializedName("email_address")
    val emailAddress: String,
)

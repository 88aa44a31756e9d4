/*
 * Body carrying the new account password under the user_password key.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName

data class AppSetAccountPasswordRequest(
    @SerializedName("user_password") val userPassword: String
)

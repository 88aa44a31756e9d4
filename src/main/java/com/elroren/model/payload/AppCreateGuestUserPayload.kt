/*
 * Gson payload holding a guest account id and an access token, both null by default.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppCreateGuestUserPayload(
    @SerializedName("guest_account_id")
    val guestAccountId: String? = null,
    @SerializedName("access_token")
    val accessToken: String? = null
)

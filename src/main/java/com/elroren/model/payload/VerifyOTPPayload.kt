/*
 * Maps an OTP verification response from JSON through Gson; every field is nullable, so absent
 * keys stay null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class VerifyOTPPayload(
    @SerializedName("access_token")
	val accessToken: String?,

	@SerializedName("count_current")
	val countCurrent: Int?,

	@SerializedName("count_limit")
	val countLimit: Int?,

	@SerializedName("user_id")
	val userId: String?
)

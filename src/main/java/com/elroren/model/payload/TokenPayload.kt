/*
 * Gson maps JSON keys such as access_token and count_limit onto these fields, all nullable, so any
 * key missing from the JSON leaves its field null.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class TokenPayload(
	@field:SerializedName("access_token")
	val accessToken: String?,
	@field:SerializedName("has_password")
	val isHasPassword: Boolean?,
	@field:SerializedName("count_current")
	val countCurrent: Int?,
	@field:SerializedName("count_limit")
	val countLimit: Int?,
	@field:SerializedName("user_id")
	val userId: String?,
	@field:SerializedName("is_register")
	val isRegister: Boolean?
)

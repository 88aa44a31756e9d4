/*
 * Gson model that maps the JSON temp_token key to tempToken.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class ChangePasswordPayload(
	@SerializedName("temp_token")
	val tempToken: String?
)

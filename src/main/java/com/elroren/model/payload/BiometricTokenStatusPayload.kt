/*
 * Gson model that maps the JSON revoke_status key to a nullable boolean.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class BiometricTokenStatusPayload(
	@SerializedName("revoke_status")
	val revokeStatus: Boolean?
)

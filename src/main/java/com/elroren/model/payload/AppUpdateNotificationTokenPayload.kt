/*
 * Gson model that reads the optional boolean under the JSON status key.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class AppUpdateNotificationTokenPayload(
	@SerializedName("status")
	val status: Boolean?
)

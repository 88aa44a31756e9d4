/*
 * Gson model of one key, text and url entry inside a consent profile.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

data class ConsentVariable(
	@SerializedName("key")
	val key: String?,
	
	@SerializedName("text")
	val text: String?,
	
	@SerializedName("url")
	val url: String?
)

/*
 * Pairs a URL string with an id string as an immutable value.
 */
package com.elroren.model.payload

data class ShortcutVariable(
	val url: String,
	val id: String
)

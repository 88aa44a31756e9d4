/*
 * Describes one menu entry parsed from JSON: an active flag, a title key and a URL.
 */
package com.elroren.model.profile

import com.google.gson.annotations.SerializedName

data class AOTMenu(
	@SerializedName("is_active")
	val isActive: Boolean?,

	@SerializedName("menu_title_key")
	val menuTitleKey: String?,

	@SerializedName("url")
	val url: String?
)

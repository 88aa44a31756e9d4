/*
 * Holds one support menu entry that Gson reads from JSON; any key missing from the JSON leaves its
 * field null.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AOTSupportMenuModel(

	@field:SerializedName("is_active")
	val isActive: Boolean?,

	@field:SerializedName("menu_title_key")
	val menuTitleKey: String?,

	@field:SerializedName("url")
	val url: String?
) : Parcelable

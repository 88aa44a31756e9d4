package com.elroren.model.app

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All three fields are nullable, so callers must handle null isActive, key and url.
 */
@Parcelize
data class AOTSupportMenuModel(

	@field:b_2("is_active")
	val isActive: Boolean?,

	@field:b_2("menu_title_key")
	val menuTitleKey: String?,

	@field:b_2("url")
	val url: String?
) : Parcelable

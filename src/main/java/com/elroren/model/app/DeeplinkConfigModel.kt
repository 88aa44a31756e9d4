package com.elroren.model.app

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * isRequireLogin is nullable, so checks must handle null besides true and false.
 */
@Parcelize
data class DeeplinkConfigModel(

	@field:b_2("isRequireLogin")
	val isRequireLogin: Boolean?,

	@field:b_2("feature")
	val feature: String?
) : Parcelable

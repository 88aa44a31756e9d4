/*
 * Gson-read deeplink settings: a feature string and a login-required flag, both nullable, in a
 * Parcelable class.
 */
package com.elroren.model.app

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeeplinkConfigModel(

	@field:SerializedName("isRequireLogin")
	val isRequireLogin: Boolean?,

	@field:SerializedName("feature")
	val feature: String?
) : Parcelable

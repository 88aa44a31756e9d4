/*
 * Holds one taxi cancellation reason, which Gson reads from snake_case JSON keys, and is
 * Parcelable so it can travel in Android bundles.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppFetchTaxiCancelReasonPayload(

	@field:SerializedName("reason_id")
	val reasonId: Int?,

	@field:SerializedName("reason_text")
	val reasonText: String?,

	@field:SerializedName("required_textbox")
	val requiredTextBox: Boolean?
): Parcelable

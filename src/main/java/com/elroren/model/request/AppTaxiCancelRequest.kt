/*
 * Wraps one nullable swd_ref_id, and @Parcelize generates the Parcelable code so it can pass
 * between Android components.
 */
package com.elroren.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppTaxiCancelRequest(@SerializedName("swd_ref_id") val swdRefId: String?): Parcelable

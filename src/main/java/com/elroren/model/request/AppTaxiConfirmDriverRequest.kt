/*
 * Wraps one nullable swd_ref_id, and @Parcelize generates the Parcelable code needed to pass it
 * between Android components.
 */
package com.elroren.model.request

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppTaxiConfirmDriverRequest(@SerializedName("swd_ref_id") val swdRefId: String?) :
    Parcelable

/*
 * Holds a taxi cancel reason for Gson under snake_case keys: a reference id, a numeric reason and
 * a free-text remark. Android passes it between components as a Parcelable, so the CREATOR must
 * read the fields in the exact order writeToParcel writes them.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppTaxiUpdateCancelReasonRequest(
    @SerializedName("swd_ref_id")
    val swdRefId: String?,
    @SerializedName("reason_id")
    val reasonId: Int?,
    @SerializedName("reason_remark")
    val reasonRemark: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(swdRefId)
        // Presence flag followed by the value when not null
        if (reasonId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reasonId)
        }
        parcel.writeString(reasonRemark)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppTaxiUpdateCancelReasonRequest> {
        override fun createFromParcel(parcel: Parcel): AppTaxiUpdateCancelReasonRequest {
            // The flag is read before the value. A 1 followed by 7 yields a reasonId of 7, and a
            // lone 0 yields null without reading another int.
            return AppTaxiUpdateCancelReasonRequest(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppTaxiUpdateCancelReasonRequest?> {
            return arrayOfNulls(size)
        }
    }
}

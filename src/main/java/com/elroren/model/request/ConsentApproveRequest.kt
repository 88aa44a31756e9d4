/*
 * Wraps a list of consent records for a consent approval request. The list is parcelled inline as
 * a presence flag, then the size, then each ConsentApprove field by field. createFromParcel reads
 * the same sequence back by calling ConsentApprove.CREATOR directly.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentApproveRequest(
    @SerializedName("consentApprove")
    var consentApprove:List<ConsentApprove>?=null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then size and items when not null
        val list = consentApprove
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (approve in list) {
                // Items are written with no class marker, so the reader must already know each
                // item is a ConsentApprove.
                approve.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentApproveRequest> {
        override fun createFromParcel(parcel: Parcel): ConsentApproveRequest {
            val list: ArrayList<ConsentApprove>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // An empty list writes 1 then 0 and is read back as an empty list, not null.
                val size = parcel.readInt()
                list = ArrayList(size)
                repeat(size) {
                    list.add(ConsentApprove.CREATOR.createFromParcel(parcel))
                }
            }
            return ConsentApproveRequest(list)
        }

        override fun newArray(size: Int): Array<ConsentApproveRequest?> {
            return arrayOfNulls(size)
        }
    }
}

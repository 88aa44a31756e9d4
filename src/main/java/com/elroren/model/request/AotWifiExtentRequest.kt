/*
 * Holds a request body made of an accepted term id, email, full name, internet quota, session key
 * and title code. Gson serializes it to JSON under the annotated keys, and it is parceled between
 * Android components. The two Int fields are parceled as a presence flag followed by the value,
 * and strings are written directly. Creator must read the fields in writeToParcel's order.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AotWifiExtentRequest(
    @field:SerializedName("acceptedTermId")
    val acceptedTermId: Int?,

    @field:SerializedName("email")
    val email: String?,

    @field:SerializedName("fullname")
    val fullname: String?,

    @field:SerializedName("internetQuota")
    val internetQuota: Int?,

    @field:SerializedName("sessionKey")
    val sessionKey: String?,

    @field:SerializedName("titleCode")
    val titleCode: String?
) : Parcelable {

    class Creator : Parcelable.Creator<AotWifiExtentRequest> {
        /**
         * Each nullable Int is read as a flag, then a value. A stored 0 gives null without
         * consuming another int, so a null acceptedTermId takes one slot and an id of 7 takes two
         * (1, 7).
         */
        override fun createFromParcel(parcel: Parcel) = AotWifiExtentRequest(
            acceptedTermId = parcel.readInt().run {
                if (this == 0) null else parcel.readInt()
            },
            email = parcel.readString(),
            fullname = parcel.readString(),
            internetQuota = parcel.readInt().run {
                if (this == 0) null else parcel.readInt()
            },
            sessionKey = parcel.readString(),
            titleCode = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AotWifiExtentRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AotWifiExtentRequest> = Creator()
    }

    override fun describeContents() = 0

    /**
     * The write order is acceptedTermId, email, fullname, internetQuota, sessionKey, titleCode. A
     * new field must be added at the matching position in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (acceptedTermId != null) {
            dest.writeInt(1)
            dest.writeInt(acceptedTermId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(email)
        dest.writeString(fullname)
        if (internetQuota != null) {
            dest.writeInt(1)
            dest.writeInt(internetQuota)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(sessionKey)
        dest.writeString(titleCode)
    }
}

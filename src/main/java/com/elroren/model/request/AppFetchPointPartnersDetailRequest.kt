/*
 * Wraps an optional partner_id for Gson and Android parceling. A presence int is written before
 * the id, so a null id round-trips as null rather than as 0.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchPointPartnersDetailRequest(
    @Suppress("unused")
    @field:SerializedName("partner_id")
    val partnerId: Int?
) : Parcelable {

    class Creator : Parcelable.Creator<AppFetchPointPartnersDetailRequest> {
        /**
         * A flag of 0 yields null. Otherwise the next int is the id, so partner 12 is read from
         * the pair 1, 12.
         */
        override fun createFromParcel(parcel: Parcel) = AppFetchPointPartnersDetailRequest(
            partnerId = parcel.readInt().run {
                if (this == 0) null else parcel.readInt()
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<AppFetchPointPartnersDetailRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppFetchPointPartnersDetailRequest> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only the 0 flag and no second int, which matches the reader's skip.
        if (partnerId != null) {
            dest.writeInt(1)
            dest.writeInt(partnerId)
        } else {
            dest.writeInt(0)
        }
    }
}

/*
 * Holds the feature and position strings, sent under those JSON keys and parceled as two strings
 * in that order. Both properties are non-null Kotlin types.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppCoreFetchAppBannerRequest(
    @Suppress("unused")
    @field:SerializedName("feature")
    val feature: String,

    @Suppress("unused")
    @field:SerializedName("position")
    val position: String
) : Parcelable {

    class Creator : Parcelable.Creator<AppCoreFetchAppBannerRequest> {
        /**
         * readString()!! throws NullPointerException if either slot holds a null string.
         * writeToParcel only writes the non-null properties, so its own output reads back.
         */
        override fun createFromParcel(parcel: Parcel) = AppCoreFetchAppBannerRequest(
            feature = parcel.readString()!!,
            position = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<AppCoreFetchAppBannerRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppCoreFetchAppBannerRequest> = Creator()
    }

    override fun describeContents() = 0

    /**
     * Feature must come before position, or the two values swap on the way back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feature)
        dest.writeString(position)
    }
}

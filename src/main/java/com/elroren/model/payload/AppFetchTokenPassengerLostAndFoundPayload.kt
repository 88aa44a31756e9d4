/*
 * Carries one lost-and-found URL from the JSON key laf_url and moves it through a Parcel as a
 * single string.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppFetchTokenPassengerLostAndFoundPayload(
        @SerializedName("laf_url")
        val lafUrl: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AppFetchTokenPassengerLostAndFoundPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchTokenPassengerLostAndFoundPayload {
            // The !! expects a non-null string, which writeToParcel gives by writing the non-null
            // lafUrl; reading a null string throws.
            return AppFetchTokenPassengerLostAndFoundPayload(
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppFetchTokenPassengerLostAndFoundPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lafUrl)
    }
}

/*
 * Holds an id and url pair that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. The parcel is written and read field by field in the same order.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserSupportVariable(
    @SerializedName("id")
    val id: String?,
    @SerializedName("url")
    val url: String?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSupportVariable> = object : Parcelable.Creator<UserSupportVariable> {
            override fun createFromParcel(parcel: android.os.Parcel): UserSupportVariable {
                // Reads id and then url, matching the order in writeToParcel; swapping either side
                // would swap the two values.
                return UserSupportVariable(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<UserSupportVariable?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }
}

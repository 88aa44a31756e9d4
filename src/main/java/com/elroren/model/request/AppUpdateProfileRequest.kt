/*
 * Holds the profile fields of an update request, which Gson serializes under snake_case keys and
 * Android can pass between components as a Parcelable. writeToParcel writes the nine strings in
 * declaration order, and the CREATOR reads them back in that same order. Adding or moving a field
 * therefore means changing both.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a request can be built with only the fields being
 * changed, and no field is ever null.
 */
data class AppUpdateProfileRequest(
    @SerializedName("user_firstname")
    val userFirstname: String="",
    @SerializedName("user_lastname")
    val userLastname: String="",
    @SerializedName("user_nickname")
    val userNickname: String="",
    @SerializedName("user_dob")
    val userDob: String="",
    @SerializedName("user_mobile_country_code")
    val userMobileCountryCode: String="",
    @SerializedName("user_mobile_number")
    val userMobileNumber: String="",
    @SerializedName("user_nationality_code")
    val userNationalityCode: String="",
    @SerializedName("user_passport_id")
    val userPassportId: String="",
    @SerializedName("user_type")
    val userType: String=""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userFirstname)
        parcel.writeString(userLastname)
        parcel.writeString(userNickname)
        parcel.writeString(userDob)
        parcel.writeString(userMobileCountryCode)
        parcel.writeString(userMobileNumber)
        parcel.writeString(userNationalityCode)
        parcel.writeString(userPassportId)
        parcel.writeString(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdateProfileRequest> {
        override fun createFromParcel(parcel: Parcel): AppUpdateProfileRequest {
            // Each field is a non-null String when written, so for parcels this class produced,
            // each readString returns a string and the !! assertions hold.
            return AppUpdateProfileRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AppUpdateProfileRequest?> {
            return arrayOfNulls(size)
        }
    }
}

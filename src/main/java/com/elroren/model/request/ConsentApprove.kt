/*
 * Records one consent decision for Gson under snake_case keys and as a Parcelable: its type, its
 * version and whether the user agreed. The nullable Boolean is stored as a presence flag plus an
 * int. ConsentApproveRequest writes and reads these records inline through these same methods.
 */
package com.elroren.model.request

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ConsentApprove(

    @SerializedName("consent_type")
    var consentType: String? = null,

    @SerializedName("consent_version")
    var consentVersion: String? = null,

    @SerializedName("user_consent_status")
    var userConsentStatus: Boolean? = null) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentType)
        parcel.writeString(consentVersion)
        // Presence flag followed by the value when not null
        val status = userConsentStatus
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A true status is written as 1 then 1, and false as 1 then 0, while null writes only
            // the single 0 above.
            parcel.writeInt(if (status) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsentApprove> {
        override fun createFromParcel(parcel: Parcel): ConsentApprove {
            return ConsentApprove(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ConsentApprove?> {
            return arrayOfNulls(size)
        }
    }
}

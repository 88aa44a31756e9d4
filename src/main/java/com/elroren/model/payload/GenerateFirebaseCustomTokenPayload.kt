/*
 * Holds a Firebase custom token from the firebase_custom_token key and makes it Parcelable. Its
 * one field is written and read as a single nullable string, so a null token comes back as null.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GenerateFirebaseCustomTokenPayload(
    @SerializedName("firebase_custom_token")
    val firebaseCustomToken: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    /**
     * Must stay in step with the Parcel constructor: any added field is written and read in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firebaseCustomToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateFirebaseCustomTokenPayload> {
        override fun createFromParcel(parcel: Parcel): GenerateFirebaseCustomTokenPayload {
            return GenerateFirebaseCustomTokenPayload(parcel)
        }

        override fun newArray(size: Int): Array<GenerateFirebaseCustomTokenPayload?> {
            return arrayOfNulls(size)
        }
    }
}

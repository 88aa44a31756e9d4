/*
 * Carries one country's details, mapped from JSON keys through Gson's SerializedName, and makes
 * them Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in that same order. Any new field has to go at the same position in both.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryPayload(
    @SerializedName("country_id")
    val countryId: Int?,

    @SerializedName("country_code")
    val countryCode: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("name_native")
    val nameNative: String?,

    @SerializedName("calling_country_code")
    val callingCountryCode: String?,

    @SerializedName("flag")
    val flag: String?,

    @SerializedName("nationality_name")
    val nationalityName: String?
) : Parcelable{
    constructor(parcel: Parcel) : this(
        // A leading 0 marks a missing country id; otherwise the id follows
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int cannot be written directly, so a flag comes first: 1 followed by the id
        // when present, or 0 alone when null.
        if (countryId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countryId)
        }
        parcel.writeString(countryCode)
        parcel.writeString(name)
        parcel.writeString(nameNative)
        parcel.writeString(callingCountryCode)
        parcel.writeString(flag)
        parcel.writeString(nationalityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CountryPayload> {
        override fun createFromParcel(parcel: Parcel): CountryPayload {
            return CountryPayload(parcel)
        }

        override fun newArray(size: Int): Array<CountryPayload?> {
            return arrayOfNulls(size)
        }
    }
}

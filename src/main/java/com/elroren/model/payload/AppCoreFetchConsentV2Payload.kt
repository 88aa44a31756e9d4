/*
 * Holds one consent entry, with its texts, type, version and a list of variable items, as Gson
 * maps it from JSON, and implements Parcelable by hand. writeToParcel writes the strings directly.
 * The list goes out as a presence marker, a size, then a 0/1 marker per element followed by that
 * element's three strings. createFromParcel walks the same layout in the same order before
 * building the object, so the two methods must change together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppCoreFetchConsentV2Payload(
    @SerializedName("consent_description")
    val consentDescription: String?,
    @SerializedName("consent_id")
    val consentId: String?,
    @SerializedName("consent_title")
    val consentTitle: String?,
    @SerializedName("consent_type")
    val consentType: String?,
    @SerializedName("consent_variable")
    val consentVariable: List<ConsentVariable?>?,
    @SerializedName("consent_version")
    val consentVersion: String?
) : Parcelable {
    /**
     * Key/text/url triple inside the consent list, written as three strings with no marker of its
     * own.
     */
    data class ConsentVariable(
        @SerializedName("key")
        val key: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("url")
        val url: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeString(text)
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ConsentVariable> {
                // Reads key, text, url in the same order writeToParcel writes them.
                override fun createFromParcel(parcel: Parcel) = ConsentVariable(
                    key = parcel.readString(),
                    text = parcel.readString(),
                    url = parcel.readString()
                )

                override fun newArray(size: Int): Array<ConsentVariable?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(consentDescription)
        dest.writeString(consentId)
        dest.writeString(consentTitle)
        dest.writeString(consentType)
        // List presence marker, then size, then a 0/1 marker before each element
        if (consentVariable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader can size its ArrayList and knows how
            // many markers to read; for example, the list [a, null] becomes 1, 2, 1, a.key,
            // a.text, a.url, 0.
            dest.writeInt(consentVariable.size)
            for (variable in consentVariable) {
                if (variable == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    variable.writeToParcel(dest, flags)
                }
            }
        }
        // The version comes after the list, so the reader reaches it only after taking every list
        // element.
        dest.writeString(consentVersion)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppCoreFetchConsentV2Payload> {
            // Reads into locals instead of inline arguments because the list needs a loop; the
            // sequence of reads still mirrors writeToParcel exactly.
            override fun createFromParcel(parcel: Parcel): AppCoreFetchConsentV2Payload {
                val consentDescription = parcel.readString()
                val consentId = parcel.readString()
                val consentTitle = parcel.readString()
                val consentType = parcel.readString()
                val consentVariable: ArrayList<ConsentVariable?>?
                if (parcel.readInt() == 0) {
                    consentVariable = null
                } else {
                    val size = parcel.readInt()
                    consentVariable = ArrayList(size)
                    for (index in 0 until size) {
                        // Null elements are kept in place, so the size and positions match the
                        // list that was written.
                        consentVariable.add(
                            if (parcel.readInt() == 0) null else ConsentVariable.CREATOR.createFromParcel(parcel)
                        )
                    }
                }
                val consentVersion = parcel.readString()
                return AppCoreFetchConsentV2Payload(
                    consentDescription = consentDescription,
                    consentId = consentId,
                    consentTitle = consentTitle,
                    consentType = consentType,
                    consentVariable = consentVariable,
                    consentVersion = consentVersion
                )
            }

            // Used when unparcelling arrays; every slot starts as null.
            override fun newArray(size: Int): Array<AppCoreFetchConsentV2Payload?> {
                return arrayOfNulls(size)
            }
        }
    }
}

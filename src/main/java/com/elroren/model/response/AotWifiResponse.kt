/*
 * Models a JSON response about a Wi-Fi data package, with Gson mapping the serialized names, and
 * lets the whole object tree pass through Android Parcels. Each level writes its fields in
 * declaration order and reads them back in the same order in its Parcel constructor. A nested
 * object is written inline through its own writeToParcel and read back through its CREATOR. Every
 * field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.elroren.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AotWifiResponse(
    @SerializedName("data") val `data`: Data?
) : Parcelable {
    data class Data(
        @SerializedName("internetQuota") val internetQuota: Int?,
        @SerializedName("packageId") val packageId: String?,
        @SerializedName("partnerCode") val partnerCode: String?,
        @SerializedName("sessionLimit") val sessionLimit: SessionLimit?,
        @SerializedName("termId") val termId: Int?
    ) : Parcelable {
        data class SessionLimit(
            @SerializedName("expiry") val expiry: String?,
            @SerializedName("pretty") val pretty: String?,
            @SerializedName("value") val value: Int?
        ) : Parcelable {
            /**
             * Kotlin evaluates arguments left to right, so these reads must follow the exact order
             * used in writeToParcel; for value, the first readInt is the presence flag, and only a
             * non-zero flag triggers the second read.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            ) {
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(expiry)
                dest.writeString(pretty)
                // Nullable values are preceded by a 0/1 presence flag
                if (value == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(value)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android finds this companion by the name CREATOR to rebuild a SessionLimit from a
             * Parcel; the same pattern repeats at each level.
             */
            companion object CREATOR : Parcelable.Creator<SessionLimit> {
                override fun createFromParcel(parcel: Parcel): SessionLimit {
                    return SessionLimit(parcel)
                }

                override fun newArray(size: Int): Array<SessionLimit?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The reads mirror writeToParcel: a flag and the quota, two strings, a flag and then the
         * inline SessionLimit, and a flag and the termId; reordering either side shifts every
         * later read.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else SessionLimit.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt()
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Nullable values are preceded by a 0/1 presence flag
            if (internetQuota == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(internetQuota)
            }
            dest.writeString(packageId)
            dest.writeString(partnerCode)
            if (sessionLimit == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The nested fields are written directly with no length or type marker, so the
                // reader must call SessionLimit.CREATOR at exactly this point.
                sessionLimit.writeToParcel(dest, flags)
            }
            if (termId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(termId)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                return Data(parcel)
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the flag written by writeToParcel and decodes the inline Data only when that flag is
     * non-zero.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the nullable payload
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AotWifiResponse> {
        override fun createFromParcel(parcel: Parcel): AotWifiResponse {
            return AotWifiResponse(parcel)
        }

        override fun newArray(size: Int): Array<AotWifiResponse?> {
            return arrayOfNulls(size)
        }
    }
}

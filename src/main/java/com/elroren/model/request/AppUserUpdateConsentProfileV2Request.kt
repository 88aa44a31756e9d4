/*
 * Carries a consent update, made of a feature string and a list of per-type approvals, both as a
 * Gson body keyed by the SerializedName names and as an Android Parcelable. The outer
 * writeToParcel writes the feature, then a flagged list, and hands each item to
 * ConsentApproveData.writeToParcel. Its Creator reads the same fields in the same order and
 * rebuilds each item through the nested CREATOR, so the write and read sides must change together.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppUserUpdateConsentProfileV2Request(
    @SerializedName("consent_feature")
    val consentFeature: String?,
    @SerializedName("consent_approve")
    val consentApprove: List<ConsentApproveData>?
) : Parcelable {
    /**
     * One approval entry, in which all three fields may be null.
     */
    data class ConsentApproveData(
        @SerializedName("consent_type")
        val consentType: String?,
        @SerializedName("consent_version")
        val consentVersion: String?,
        @SerializedName("user_consent_status")
        val userConsentStatus: Boolean?
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(consentType)
            parcel.writeString(consentVersion)
            // A null status is written as 0, otherwise as 1 followed by the value
            if (userConsentStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // A true status takes two ints, 1 then 1, and false takes 1 then 0, while null
                // takes a single 0.
                parcel.writeInt(if (userConsentStatus) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<ConsentApproveData> {
            override fun createFromParcel(parcel: Parcel): ConsentApproveData {
                return ConsentApproveData(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ConsentApproveData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConsentApproveData> = Creator()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(consentFeature)
        // A null list is written as 0, otherwise as 1 followed by the size and the items
        if (consentApprove == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(consentApprove.size)
            for (item in consentApprove) {
                // Items carry no presence flag of their own, so each element must be non-null,
                // which the list's element type requires.
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppUserUpdateConsentProfileV2Request> {
        override fun createFromParcel(parcel: Parcel): AppUserUpdateConsentProfileV2Request {
            val consentFeature = parcel.readString()
            val consentApprove: ArrayList<ConsentApproveData>?
            if (parcel.readInt() == 0) {
                consentApprove = null
            } else {
                val size = parcel.readInt()
                consentApprove = ArrayList(size)
                // With flag 1 and size 2, two items are read in sequence. With size 0, the result
                // is an empty, non-null list, unlike the null produced by flag 0.
                repeat(size) {
                    consentApprove.add(ConsentApproveData.CREATOR.createFromParcel(parcel))
                }
            }
            return AppUserUpdateConsentProfileV2Request(consentFeature, consentApprove)
        }

        override fun newArray(size: Int): Array<AppUserUpdateConsentProfileV2Request?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUserUpdateConsentProfileV2Request> = Creator()
    }
}

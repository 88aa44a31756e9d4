/*
 * Carries a consent update as a list of consent id and status pairs plus an email, serializable by
 * Gson and parcelable. writeToParcel writes the list size, each item through
 * ConsentApprove.writeToParcel, and finally the email. The Creator reads them back in exactly that
 * order.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppUserUpdateConsentWifiRequest(
    @SerializedName("consentApprove")
    val consentApprove: List<ConsentApprove>,
    @SerializedName("email")
    val email: String
) : Parcelable {
    data class ConsentApprove(
        @SerializedName("consent_id")
        val consentId: String,
        @SerializedName("user_consent_status")
        val userConsentStatus: Boolean
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(consentId)
            // The Boolean is stored as one int, and the reader treats any nonzero value as true.
            parcel.writeInt(if (userConsentStatus) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<ConsentApprove> {
            override fun createFromParcel(parcel: Parcel): ConsentApprove {
                // Both fields are non-null, so no presence flag is written. readString()!! throws
                // NullPointerException if a null string is read at this position.
                return ConsentApprove(parcel.readString()!!, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ConsentApprove?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ConsentApprove> = Creator()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is non-null, so only its size comes before the items. For example, two
        // approvals write size 2, then an id and a status for each, then the email.
        parcel.writeInt(consentApprove.size)
        for (approve in consentApprove) {
            approve.writeToParcel(parcel, flags)
        }
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppUserUpdateConsentWifiRequest> {
        override fun createFromParcel(parcel: Parcel): AppUserUpdateConsentWifiRequest {
            val size = parcel.readInt()
            val consentApprove = ArrayList<ConsentApprove>(size)
            repeat(size) {
                consentApprove.add(ConsentApprove.CREATOR.createFromParcel(parcel))
            }
            // The email is read only after every item, because it was written last.
            val email = parcel.readString()!!
            return AppUserUpdateConsentWifiRequest(consentApprove, email)
        }

        override fun newArray(size: Int): Array<AppUserUpdateConsentWifiRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppUserUpdateConsentWifiRequest> = Creator()
    }
}

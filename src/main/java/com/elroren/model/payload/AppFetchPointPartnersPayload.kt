/*
 * Holds a partner count and a list of partner records that Gson reads from JSON, and carries them
 * between Android components as a Parcel. Writing and reading come in pairs. writeToParcel emits
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same order. The partner list is written inline, one PartnerData after
 * another, through each item's writeToParcel. It is read back through PartnerData.CREATOR, so the
 * nested type follows the same flag-and-value scheme.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class AppFetchPointPartnersPayload(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("partnerData")
    val partnerData: List<PartnerData>?
) : Parcelable {
    // Each nullable value is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            // The size that writeToParcel recorded sets the list capacity and the number of
            // element reads. An empty list arrives as flag 1 and size 0, and it comes back as an
            // empty list, not null.
            val size = parcel.readInt()
            val list = ArrayList<PartnerData>(size)
            repeat(size) { list.add(PartnerData.CREATOR.createFromParcel(parcel)) }
            list
        }
    ) {
    }

    /**
     * A Parcel carries no field names, so this field order must match the Parcel constructor
     * exactly. For count = 3 and partnerData = null, the ints written are 1, 3, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
        if (partnerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(partnerData.size)
            // Elements get no presence flag of their own. This matches the non-null element type
            // and the reader, which calls createFromParcel once for each slot without checking.
            for (item in partnerData) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    data class PartnerData(
        @SerializedName("is_active")
        val isActive: Boolean?,
        @SerializedName("partner_conditions")
        val partnerConditions: String?,
        @SerializedName("partner_id")
        val partnerId: Int?,
        @SerializedName("partner_logo_url")
        val partnerLogoUrl: String?,
        @SerializedName("partner_max_daily_points")
        val partnerMaxDailyPoints: Int?,
        @SerializedName("partner_max_monthly_points")
        val partnerMaxMonthlyPoints: Int?,
        @SerializedName("partner_name")
        val partnerName: String?,
        @SerializedName("status_changed_at")
        val statusChangedAt: String?,
        val verifyPartnerPayload: AppFetchVerifyPartnerPayload?
    ) : Parcelable {
        // Each nullable non-string value is preceded by a 0/1 presence flag.
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcelableCreator<AppFetchVerifyPartnerPayload>().createFromParcel(parcel) else null
        ) {
        }

        /**
         * A Boolean is stored as two ints, presence and then 1 or 0, so isActive = false writes 1,
         * 0 and null writes a single 0. Strings go through writeString, which records null itself,
         * so they need no flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (isActive == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isActive) 1 else 0)
            }
            parcel.writeString(partnerConditions)
            if (partnerId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(partnerId)
            }
            parcel.writeString(partnerLogoUrl)
            if (partnerMaxDailyPoints == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(partnerMaxDailyPoints)
            }
            if (partnerMaxMonthlyPoints == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(partnerMaxMonthlyPoints)
            }
            parcel.writeString(partnerName)
            parcel.writeString(statusChangedAt)
            // The nested payload is written inline without its class name. That is why the
            // constructor reads it through the AppFetchVerifyPartnerPayload creator rather than
            // through readParcelable, which expects a class name first.
            if (verifyPartnerPayload == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                verifyPartnerPayload.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PartnerData> {
            override fun createFromParcel(parcel: Parcel): PartnerData {
                return PartnerData(parcel)
            }

            /**
             * Returns an array of the requested size with every slot null, as the
             * Parcelable.Creator contract allows.
             */
            override fun newArray(size: Int): Array<PartnerData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * createFromParcel only delegates to the Parcel constructor, so all the decoding logic for the
     * outer payload lives there.
     */
    companion object CREATOR : Parcelable.Creator<AppFetchPointPartnersPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchPointPartnersPayload {
            return AppFetchPointPartnersPayload(parcel)
        }

        override fun newArray(size: Int): Array<AppFetchPointPartnersPayload?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries one privilege's details, mapped from JSON by Gson through the SerializedName keys, and
 * can be sent through an Android Parcel. writeToParcel writes the seventeen fields in constructor
 * order: strings as they are, and the Boolean and two Int values as a presence flag followed by
 * the value. Creator.createFromParcel reads them back in exactly that order. Write order and read
 * order therefore form one contract that must change together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchPrivilegeDetailPayload(
    @SerializedName("privilege_available_at") val privilegeAvailableAt: String?,
    @SerializedName("privilege_condition") val privilegeCondition: String?,
    @SerializedName("privilege_cover") val privilegeCover: String?,
    @SerializedName("privilege_description") val privilegeDescription: String?,
    @SerializedName("privilege_id") val privilegeId: String?,
    @SerializedName("privilege_name") val privilegeName: String?,
    @SerializedName("privilege_publish_end") val privilegePublishEnd: String?,
    @SerializedName("privilege_publish_start") val privilegePublishStart: String?,
    @SerializedName("privilege_redeem") val privilegeRedeem: Boolean?,
    @SerializedName("privilege_redeem_end") val privilegeRedeemEnd: String?,
    @SerializedName("privilege_redeem_max") val privilegeRedeemMax: Int?,
    @SerializedName("privilege_redeem_point") val privilegeRedeemPoint: Int?,
    @SerializedName("privilege_redeem_start") val privilegeRedeemStart: String?,
    @SerializedName("privilege_status") val privilegeStatus: String?,
    @SerializedName("privilege_thumbnail") val privilegeThumbnail: String?,
    @SerializedName("privilege_title") val privilegeTitle: String?,
    @SerializedName("user_type") val userType: String?
) : Parcelable {
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Strings need no flag because writeString records null itself; each write must sit at the
        // same position as its matching read in createFromParcel.
        dest.writeString(privilegeAvailableAt)
        dest.writeString(privilegeCondition)
        dest.writeString(privilegeCover)
        dest.writeString(privilegeDescription)
        dest.writeString(privilegeId)
        dest.writeString(privilegeName)
        dest.writeString(privilegePublishEnd)
        dest.writeString(privilegePublishStart)
        // Nullable values are written as a 1/0 presence flag followed by the value when present
        dest.writeInt(privilegeRedeem.takeIf { it != null }?.let { 1 } ?: 0)
        // The Boolean goes out as an Int, so true writes 1 then 1, false writes 1 then 0, and null
        // writes only the flag 0.
        privilegeRedeem?.let {
            dest.writeInt(if (privilegeRedeem) 1 else 0)
        }
        dest.writeString(privilegeRedeemEnd)
        // For example, a privilegeRedeemMax of 5 writes 1 then 5, while null writes just 0, so the
        // reader knows whether a second Int follows.
        dest.writeInt(privilegeRedeemMax.takeIf { it != null }?.let { 1 } ?: 0)
        privilegeRedeemMax?.let {
            dest.writeInt(privilegeRedeemMax)
        }
        dest.writeInt(privilegeRedeemPoint.takeIf { it != null }?.let { 1 } ?: 0)
        privilegeRedeemPoint?.let {
            dest.writeInt(privilegeRedeemPoint)
        }
        dest.writeString(privilegeRedeemStart)
        dest.writeString(privilegeStatus)
        dest.writeString(privilegeThumbnail)
        dest.writeString(privilegeTitle)
        dest.writeString(userType)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppFetchPrivilegeDetailPayload> {
        /**
         * Each takeIf reads the flag first and reads the value only when the flag is nonzero, so a
         * 0 flag yields null without consuming the next slot; any read out of order would shift
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): AppFetchPrivilegeDetailPayload {
            return AppFetchPrivilegeDetailPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppFetchPrivilegeDetailPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android requires to rebuild this type
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppFetchPrivilegeDetailPayload> = Creator()
    }
}

/*
 * Holds one nullable privilege_redeem_at string for Gson JSON mapping and Android parceling. The
 * parcel carries only that string, written by writeToParcel and read back by Creator, and a null
 * value passes through Parcel's writeString and readString unchanged.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppPrivilegeUseVoucherPayload(
    @Suppress("unused")
    @field:SerializedName("privilege_redeem_at")
    val privilegeRedeemAt: String?
) : Parcelable {

    class Creator : Parcelable.Creator<AppPrivilegeUseVoucherPayload> {
        override fun createFromParcel(parcel: Parcel) = AppPrivilegeUseVoucherPayload(
            privilegeRedeemAt = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<AppPrivilegeUseVoucherPayload>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPrivilegeUseVoucherPayload> = Creator()
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(privilegeRedeemAt)
    }
}

/*
 * Identifies a voucher to redeem by voucher id, privilege id and code, serialized by Gson under
 * snake_case keys and passed between components as a Parcelable.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppPrivilegeUseVoucherRequest(
    @field:SerializedName("privilege_voucher_id") val privilegeVoucherId: Int?,
    @field:SerializedName("privilege_id") val privilegeId: Int?,
    @field:SerializedName("privilege_voucher_code") val privilegeVoucherCode: String?
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable id is written as a presence flag and then its value, and a null id writes
        // a single 0. For example, voucher id 7 with a null privilege id writes 1, 7, 0.
        if (privilegeVoucherId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(privilegeVoucherId)
        }
        if (privilegeId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(privilegeId)
        }
        parcel.writeString(privilegeVoucherCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppPrivilegeUseVoucherRequest> {
        override fun createFromParcel(parcel: Parcel): AppPrivilegeUseVoucherRequest {
            // Arguments are evaluated in order, so the two flag-guarded reads and then the string
            // read consume the parcel exactly as writeToParcel laid it out.
            return AppPrivilegeUseVoucherRequest(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppPrivilegeUseVoucherRequest?> {
            return arrayOfNulls(size)
        }
    }
}

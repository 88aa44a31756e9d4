/*
 * Carries paging and filter values for a voucher fetch, serialized by Gson under the annotated
 * keys, where privilegeTab stays camelCase and the others use snake_case. The object is copied
 * between components as a Parcelable.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppPrivilegeFetchVoucherRequest(
    @field:SerializedName("limit") val limit: Int?,
    @field:SerializedName("offset") val offset: Int?,
    @field:SerializedName("privilege_category") val privilegeCategory: String?,
    @field:SerializedName("privilegeTab") val privilegeTab: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int gets a flag int first: 0 means null and nothing follows, while 1 means
        // the value follows, so limit = 20 writes 1, 20.
        if (limit == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
        if (offset == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(offset)
        }
        // writeString accepts null, so the strings need no flag. Reads must follow the exact order
        // limit, offset, category, tab.
        parcel.writeString(privilegeCategory)
        parcel.writeString(privilegeTab)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppPrivilegeFetchVoucherRequest> {
        override fun createFromParcel(parcel: Parcel): AppPrivilegeFetchVoucherRequest {
            return AppPrivilegeFetchVoucherRequest(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppPrivilegeFetchVoucherRequest?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a paging window of limit and offset for fetching categories, sent as JSON through Gson and
 * parcelled as two plain ints.
 */
package com.elroren.model.request

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppPrivilegeFetchCategoriesRequest(
    @field:SerializedName("limit") val limit: Int,
    @field:SerializedName("offset") val offset: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both fields are non-null, so no presence flags are needed, and createFromParcel reads
        // them back in this same order: limit, then offset.
        parcel.writeInt(limit)
        parcel.writeInt(offset)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppPrivilegeFetchCategoriesRequest> {
        override fun createFromParcel(parcel: Parcel): AppPrivilegeFetchCategoriesRequest {
            return AppPrivilegeFetchCategoriesRequest(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppPrivilegeFetchCategoriesRequest?> {
            return arrayOfNulls(size)
        }
    }
}

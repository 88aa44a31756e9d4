/*
 * Carries a count and an optional list of category id/name pairs, filled from JSON through Gson's
 * SerializedName keys, and lets both travel through an Android Parcel. The outer writeToParcel
 * writes the count, then the list, and hands each entry to the entry's own writeToParcel.
 * Creator.createFromParcel reads the same values in the same order and rebuilds each entry through
 * the nested CREATOR, so both sides must change together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppPrivilegeFetchCategoriesPayload(
    @SerializedName("count") val count: Int?,
    @SerializedName("privilegeCategoriesData") val privilegeCategoriesData: List<PrivilegeCategoriesData>?,
) : Parcelable {
    data class PrivilegeCategoriesData(
        @SerializedName("category_id") val categoryId: Int?,
        @SerializedName("category_name") val categoryName: String?,
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // An id of 7 is written as 1 then 7, and a null id as a single 0; the name is written
            // without a flag.
            if (categoryId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(categoryId)
            }
            dest.writeString(categoryName)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PrivilegeCategoriesData> {
            override fun createFromParcel(parcel: Parcel): PrivilegeCategoriesData {
                return PrivilegeCategoriesData(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PrivilegeCategoriesData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcel
             * machinery looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<PrivilegeCategoriesData> = Creator()
        }
    }

    // Each nullable value is preceded by a 0/1 flag telling whether it is present.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (count == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(count)
        }
        if (privilegeCategoriesData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written first so the reader knows how many entries follow.
            dest.writeInt(privilegeCategoriesData.size)
            for (data in privilegeCategoriesData) {
                data.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppPrivilegeFetchCategoriesPayload> {
        override fun createFromParcel(parcel: Parcel): AppPrivilegeFetchCategoriesPayload {
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            var list: ArrayList<PrivilegeCategoriesData>? = null
            // A 0 flag leaves the list null, which keeps a missing list apart from an empty one
            // (flag 1, size 0).
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                var i = 0
                while (i != size) {
                    list.add(PrivilegeCategoriesData.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            return AppPrivilegeFetchCategoriesPayload(count, list)
        }

        override fun newArray(size: Int): Array<AppPrivilegeFetchCategoriesPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPrivilegeFetchCategoriesPayload> = Creator()
    }
}

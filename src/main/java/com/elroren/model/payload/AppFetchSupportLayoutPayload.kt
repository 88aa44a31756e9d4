/*
 * Holds one support-layout entry mapped from JSON by Gson and lets it be written to and rebuilt
 * from an Android Parcel. writeToParcel emits four strings, then the optional UserSupportVariable
 * and then the optional Boolean, and Creator reads them back in that same order, so both sides
 * must change together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchSupportLayoutPayload(
    @SerializedName("user_support_layout_id")
    val userSupportLayoutId: String?,
    @SerializedName("user_support_title")
    val userSupportTitle: String?,
    @SerializedName("user_support_image_url")
    val userSupportImageUrl: String?,
    @SerializedName("user_support_action")
    val userSupportAction: String?,
    @SerializedName("user_support_variable")
    val userSupportVariable: UserSupportVariable?,
    @SerializedName("user_support_active")
    val userSupportActive: Boolean?
) : Parcelable {

    // Nullable non-string values are written with a leading presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The strings come first with no flags, because writeString records null itself.
        dest.writeString(userSupportLayoutId)
        dest.writeString(userSupportTitle)
        dest.writeString(userSupportImageUrl)
        dest.writeString(userSupportAction)
        if (userSupportVariable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This write happens inline, so UserSupportVariable's Creator must consume exactly
            // what this call writes, or the Boolean flag that follows will be misread.
            userSupportVariable.writeToParcel(dest, flags)
        }
        if (userSupportActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean is stored as ints: true becomes 1, 1, false becomes 1, 0, and null
            // becomes the single 0.
            dest.writeInt(if (userSupportActive) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppFetchSupportLayoutPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchSupportLayoutPayload {
            // Arguments are evaluated left to right, so the reads happen in the write order and
            // each presence flag is read just before the value it guards.
            return AppFetchSupportLayoutPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserSupportVariable.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AppFetchSupportLayoutPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppFetchSupportLayoutPayload> = Creator()
    }
}

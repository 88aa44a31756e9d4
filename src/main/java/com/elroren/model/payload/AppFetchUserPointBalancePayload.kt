/*
 * Holds a user's point balance and its timestamps as Gson reads them from JSON, and flattens them
 * into a Parcel for passing between Android components. writeToParcel and the Parcel constructor
 * must handle the four fields in the same order: string, flagged int, string, string.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchUserPointBalancePayload(
    @SerializedName("last_updated")
    val lastUpdated: String?,
    @SerializedName("total_point")
    val totalPoint: Int?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("user_point_balance_id")
    val userPointBalanceId: String?
) : Parcelable {
    // The nullable total point is preceded by a 0/1 presence flag.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Only totalPoint needs a flag, because writeString already encodes null strings. totalPoint =
     * 250 writes 1 then 250 between lastUpdated and updatedAt, while null writes a single 0 there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lastUpdated)
        if (totalPoint == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalPoint)
        }
        parcel.writeString(updatedAt)
        parcel.writeString(userPointBalanceId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<AppFetchUserPointBalancePayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchUserPointBalancePayload {
            return AppFetchUserPointBalancePayload(parcel)
        }

        override fun newArray(size: Int): Array<AppFetchUserPointBalancePayload?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an OTP reference, time remaining, attempt counts and purpose, filled by Gson from the
 * snake_case JSON keys and sent between Android components as a Parcelable. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OTPPayload(
    @SerializedName("reference_id")
    val referenceId: String?,
    @SerializedName("time_remaining")
    val timeRemaining: Int?,
    @SerializedName("count_current")
    val countCurrent: Int?,
    @SerializedName("count_limit")
    val countLimit: Int?,
    @SerializedName("purpose")
    val purpose: String?
) : Parcelable {

    // Each nullable Int is preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceId)
        // For null, the elvis branch writes only the 0 flag, so the constructor's single flag read
        // stays aligned with the next field.
        timeRemaining?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        countCurrent?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        countLimit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        // Written last because the constructor reads purpose after the three counts.
        parcel.writeString(purpose)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OTPPayload> {
        override fun createFromParcel(parcel: Parcel): OTPPayload {
            return OTPPayload(parcel)
        }

        override fun newArray(size: Int): Array<OTPPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OTPPayload> = Creator()
    }
}

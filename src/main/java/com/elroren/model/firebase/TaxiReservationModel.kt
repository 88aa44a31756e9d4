/*
 * Holds a taxi reservation record whose fields map to JSON keys through Gson's SerializedName, and
 * lets it pass between Android components as a Parcelable. The outer model carries three strings
 * and four optional nested blocks (wait, ready, cancel, advance), and each block is Parcelable
 * itself. Each writeToParcel writes fields in a fixed sequence, and the matching
 * CREATOR.createFromParcel reads them back in exactly that sequence, so the two sides must change
 * together. Nested blocks are written inline after an int presence flag, and the outer CREATOR
 * hands reading of each block to that block's own CREATOR.
 */
package com.elroren.model.firebase

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * The defaults apply only when the constructor is called without those arguments. The nullable
 * nested blocks let one record carry whichever subset of wait, ready, cancel and advance details
 * is present.
 */
data class TaxiReservationModel(
    @SerializedName("reservation_status") val reservation_status: String = "",
    @SerializedName("reservation_type") val reservation_type: String = "",
    @SerializedName("swd_ref_id") val swd_ref_id: String = "",
    @SerializedName("wait_data") val wait_data: WaitData? = null,
    @SerializedName("ready_data") val ready_data: ReadyData? = null,
    @SerializedName("cancel_data") val cancel_data: CancelData? = null,
    @SerializedName("advance_data") val advance_data: AdvanceData? = null,
) : Parcelable {

    /**
     * The sequence here is the wire format: the three strings first, then each nested block as a
     * flag plus its fields. Reordering any write without reordering the reads in CREATOR shifts
     * every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reservation_status)
        parcel.writeString(reservation_type)
        parcel.writeString(swd_ref_id)
        // A 0 marks a null block and 1 marks a present block, whose fields follow directly. A
        // record with only ready_data writes 0, then 1 plus the ReadyData fields, then 0, 0.
        if (wait_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            wait_data.writeToParcel(parcel, flags)
        }
        if (ready_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ready_data.writeToParcel(parcel, flags)
        }
        if (cancel_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cancel_data.writeToParcel(parcel, flags)
        }
        if (advance_data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            advance_data.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The two Int counts are written and read as ints. last_updated is written as a string.
     */
    data class WaitData(
        @SerializedName("last_updated") val last_updated: String = "",
        @SerializedName("time_wait") val time_wait: Int = 0,
        @SerializedName("queue_wait") val queue_wait: Int = 0,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(last_updated)
            parcel.writeInt(time_wait)
            parcel.writeInt(queue_wait)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR puts a static CREATOR field on WaitData, which the
         * Parcelable contract requires. The outer CREATOR calls this directly when reading a
         * nested block.
         */
        companion object CREATOR : Parcelable.Creator<WaitData> {
            override fun createFromParcel(parcel: Parcel): WaitData {
                return WaitData(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<WaitData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two Long fields sit in the middle of the string fields. complain_url is the only nullable
     * field, so it is read back without a non-null assertion.
     */
    data class ReadyData(
        @SerializedName("driver_name") val driver_name: String = "",
        @SerializedName("driver_id") val driver_id: String = "",
        @SerializedName("driver_picture") val driver_picture: String = "",
        @SerializedName("driver_license_plate") val driver_license_plate: String = "",
        @SerializedName("lane_number") val lane_number: Long = 0L,
        @SerializedName("expired_at") val expired_at: Long = 0L,
        @SerializedName("driver_phone") val driver_phone: String = "",
        @SerializedName("complain_url") val complain_url: String? = "",
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(driver_name)
            parcel.writeString(driver_id)
            parcel.writeString(driver_picture)
            parcel.writeString(driver_license_plate)
            parcel.writeLong(lane_number)
            parcel.writeLong(expired_at)
            parcel.writeString(driver_phone)
            parcel.writeString(complain_url)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReadyData> {
            /**
             * The reads mirror writeToParcel: four strings, two longs, then two strings, with the
             * final nullable read going to complain_url.
             */
            override fun createFromParcel(parcel: Parcel): ReadyData {
                return ReadyData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ReadyData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a single string, written and read with no presence flag of its own. The outer model
     * supplies the flag.
     */
    data class CancelData(
        @SerializedName("cancel_remark") val cancel_remark: String = "",
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(cancel_remark)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CancelData> {
            override fun createFromParcel(parcel: Parcel): CancelData {
                return CancelData(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CancelData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The date stays a plain string, stored and parceled exactly as given.
     */
    data class AdvanceData(
        @SerializedName("reservation_date") val reservation_date: String = "",
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reservation_date)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AdvanceData> {
            override fun createFromParcel(parcel: Parcel): AdvanceData {
                return AdvanceData(
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<AdvanceData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<TaxiReservationModel> {
        /**
         * Each flag read comes right before the block it guards. This keeps the parcel position
         * aligned with what writeToParcel produced.
         */
        override fun createFromParcel(parcel: Parcel): TaxiReservationModel {
            // Each nested object is preceded by a presence flag (0 = null)
            return TaxiReservationModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    WaitData.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ReadyData.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CancelData.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() != 0) {
                    AdvanceData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
            )
        }

        /**
         * Returns an array of nulls sized for the caller to fill when Android unparcels arrays of
         * this type.
         */
        override fun newArray(size: Int): Array<TaxiReservationModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a reservation-status response as data classes whose JSON keys are mapped by Gson's
 * SerializedName, and lets the whole tree travel through Android Parcels. The outer payload
 * carries two strings plus three optional sections, and each section is a nested Parcelable with
 * its own writer and CREATOR. Writing goes top-down: the outer writeToParcel emits its strings,
 * then for each section an int flag and, when the section is present, that section's own fields
 * inline. Reading must consume values in exactly the same order, so adding, removing or reordering
 * a field means changing the writer and the matching createFromParcel together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 *
 * Payload for Get My Taxi Reservation
 *
 * */
data class AppFetchMyTaxiReservationPayload(

    @SerializedName("reservation_status")
    val reservationStatus: String?,

    @SerializedName("swd_ref_id")
    val swdRefId: String?,

    @SerializedName("advance_data")
    val advanceData: AdvanceData?,

    @SerializedName("ready_data")
    val readyData: ReadyData?,

    @SerializedName("wait_data")
    val waitData: WaitData?
) : Parcelable {

    /**
     * Three nullable fields, so JSON keys that Gson does not find are left as null. Each numeric
     * field below needs a presence marker in the parcel.
     */
    data class WaitData(
        @SerializedName("last_updated")
        val lastUpdated: String?,

        @SerializedName("queue_wait")
        val queueWait: Int?,

        @SerializedName("time_wait")
        val timeWait: Int?
    ): Parcelable {

        /**
         * Nothing special such as a file descriptor is flattened, so the content flag is 0.
         */
        override fun describeContents(): Int = 0

        /**
         * Nullable ints cannot be written directly, so each one gets a marker: 0 means null, and 1
         * means a value follows. For example, lastUpdated="x", queueWait=null and timeWait=5 write
         * "x", 0, 1, 5, which is four entries.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(this@WaitData.lastUpdated)
                if (this@WaitData.queueWait == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this@WaitData.queueWait)
                }
                if (this@WaitData.timeWait == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this@WaitData.timeWait)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<WaitData> {
                // Kotlin evaluates constructor arguments left to right, so these reads consume the
                // parcel in the order the writer produced it. Reading "x", 0, 1, 5 gives queueWait
                // null, with no second int read, and timeWait 5.
                override fun createFromParcel(parcel: Parcel): WaitData {
                    return with(parcel) {
                        WaitData(
                            readString(),
                            if (readInt() == 0)
                                null
                            else
                                readInt(),
                            if (readInt() == 0)
                                null
                            else
                                readInt()
                        )
                    }
                }

                // Lets the framework build arrays of this type, and every slot starts as null.
                override fun newArray(size: Int): Array<WaitData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Fourteen fields, and the parcel order in the writer and in CREATOR follows this constructor
     * order exactly.
     */
    data class ReadyData(
        @SerializedName("auto_timeout")
        val autoTimeout: Int?,

        @SerializedName("driver_license_plate")
        val driverLicensePlate: String?,

        @SerializedName("car_type")
        val carType: String?,

        @SerializedName("complain_url")
        val complainUrl: String?,

        @SerializedName("distance")
        val distance: Int?,

        @SerializedName("driver_id")
        val driverId: String?,

        @SerializedName("driver_name")
        val driverName: String?,

        @SerializedName("driver_phone")
        val driverPhone: String?,

        @SerializedName("driver_picture")
        val driverPicture: String?,

        @SerializedName("duration")
        val duration: Int?,

        @SerializedName("expired_at")
        val expiredAt: Long?,

        @SerializedName("service_type")
        val serviceType: String?,

        @SerializedName("lane_number")
        val laneNumber: Int?,

        @SerializedName("transaction_id")
        val transactionId: String?
    ): Parcelable {

        override fun describeContents(): Int = 0

        /**
         * writeString and readString carry null themselves, so only the five nullable numeric
         * fields need the 0/1 marker.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                if (this@ReadyData.autoTimeout == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this@ReadyData.autoTimeout)
                }
                writeString(this@ReadyData.driverLicensePlate)
                writeString(this@ReadyData.carType)
                writeString(this@ReadyData.complainUrl)
                if (this@ReadyData.distance == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this@ReadyData.distance)
                }
                writeString(this@ReadyData.driverId)
                writeString(this@ReadyData.driverName)
                writeString(this@ReadyData.driverPhone)
                writeString(this@ReadyData.driverPicture)
                if (this@ReadyData.duration == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this@ReadyData.duration)
                }
                // The marker is still an int, but the value is written with writeLong. The reader
                // must pair readInt with readLong at this position, or every later field shifts.
                if (this@ReadyData.expiredAt == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(this@ReadyData.expiredAt)
                }
                writeString(this@ReadyData.serviceType)
                if (this@ReadyData.laneNumber == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this@ReadyData.laneNumber)
                }
                writeString(this@ReadyData.transactionId)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ReadyData> {
                // Mirrors writeToParcel: each marker read decides whether the following value is
                // consumed. If a marker or a read ever disagrees with the writer, every later
                // field is read from the wrong position.
                override fun createFromParcel(parcel: Parcel): ReadyData {
                    return with(parcel) {
                        ReadyData(
                            if (readInt() == 0)
                                null
                            else
                                readInt(),
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() == 0)
                                null
                            else
                                readInt(),
                            readString(),
                            readString(),
                            readString(),
                            readString(),
                            if (readInt() == 0)
                                null
                            else
                                readInt(),
                            if (readInt() == 0)
                                null
                            else
                                readLong(),
                            readString(),
                            if (readInt() == 0)
                                null
                            else
                                readInt(),
                            readString()
                        )
                    }
                }

                override fun newArray(size: Int): Array<ReadyData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Holds one nullable string, and writeString carries null on its own, so this class writes no
     * marker.
     */
    data class AdvanceData(
        @SerializedName("reservation_date")
        val reservationDate: String?
    ): Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(this@AdvanceData.reservationDate)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<AdvanceData> {
                override fun createFromParcel(parcel: Parcel): AdvanceData {
                    // Reads back the single string that writeToParcel wrote.
                    return AdvanceData(parcel.readString())
                }

                override fun newArray(size: Int): Array<AdvanceData?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The two strings come first. Each section is then written as a marker followed, when
     * non-null, by its fields, which its own writeToParcel puts directly into this same parcel. No
     * class name is written, so the reader must know which section comes next.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(this@AppFetchMyTaxiReservationPayload.reservationStatus)
            writeString(this@AppFetchMyTaxiReservationPayload.swdRefId)
            if (this@AppFetchMyTaxiReservationPayload.advanceData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The val is smart-cast to non-null after the check, and the flags are passed
                // through unchanged.
                this@AppFetchMyTaxiReservationPayload.advanceData.writeToParcel(dest, flags)
            }
            if (this@AppFetchMyTaxiReservationPayload.readyData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this@AppFetchMyTaxiReservationPayload.readyData.writeToParcel(dest, flags)
            }
            if (this@AppFetchMyTaxiReservationPayload.waitData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                this@AppFetchMyTaxiReservationPayload.waitData.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppFetchMyTaxiReservationPayload> {
            // A 0 marker skips a section entirely. A 1 marker hands this same parcel to that
            // section's CREATOR, which goes on reading from the current position. With only
            // waitData present, the stream is status, refId, 0, 0, 1, then the WaitData entries.
            override fun createFromParcel(parcel: Parcel): AppFetchMyTaxiReservationPayload {
                return with(parcel) {
                    AppFetchMyTaxiReservationPayload(
                        readString(),
                        readString(),
                        if (readInt() == 0)
                            null
                        else
                            AdvanceData.CREATOR.createFromParcel(parcel),
                        if (readInt() == 0)
                            null
                        else
                            ReadyData.CREATOR.createFromParcel(parcel),
                        if (readInt() == 0)
                            null
                        else
                            WaitData.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            // Same array factory as in the nested classes, and every slot starts as null.
            override fun newArray(size: Int): Array<AppFetchMyTaxiReservationPayload?> {
                return arrayOfNulls(size)
            }
        }
    }
}

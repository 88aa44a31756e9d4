/*
 * Holds a taxi request payload that Gson reads from JSON, with each SerializedName key mapping a
 * snake_case field to a property, and makes it Parcelable so it can go into an Android Bundle or
 * Intent. The top-level object nests three optional groups. Every property is nullable, so a
 * missing key reaches callers as null.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel write and read code from the constructor properties, so each
 * nested type must also be Parcelable.
 */
@Parcelize
data class AppTaxiRequestPayload(
    @SerializedName("advance_data")
    val advanceData: AdvanceData?,
    @SerializedName("ready_data")
    val readyData: ReadyData?,
    @SerializedName("reservation_status")
    val reservationStatus: String?,
    @SerializedName("swd_ref_id")
    val swdRefId: String?,
    @SerializedName("wait_data")
    val waitData: WaitData?
) : Parcelable {
    @Parcelize
    data class AdvanceData(
        @SerializedName("reservation_date")
        val reservationDate: String?
    ) : Parcelable

    /**
     * Numeric fields are nullable boxed types, so callers must check them for null before doing
     * arithmetic.
     */
    @Parcelize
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
    ) : Parcelable

    @Parcelize
    data class WaitData(
        @SerializedName("last_updated")
        val lastUpdated: String?,
        @SerializedName("queue_wait")
        val queueWait: Int?,
        @SerializedName("time_wait")
        val timeWait: Int?
    ) : Parcelable
}

/*
 * Carries the detail of one past taxi reservation, which Gson reads from JSON, and is Parcelable
 * so a screen can receive it through a bundle.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both dates are kept as raw strings, so any parsing or formatting must happen where they are
 * read, and any key absent from the JSON leaves its property null.
 */
@Parcelize
data class AppFetchTaxiReservationHistoryDetailPayload(

	@field:SerializedName("swd_ref_id")
	val swdRefId: String?,

	@field:SerializedName("transaction_date")
	val transactionDate: String?,

	@field:SerializedName("service_date")
	val serviceDate: String?,

	@field:SerializedName("driver_name")
	val driverName: String?,

	@field:SerializedName("driver_license_plate")
	val driverLicensePlate: String?,

	@field:SerializedName("reservation_status")
	val reservationStatus: String?,

	@field:SerializedName("origin_airport")
	val originAirport: String?,

	@field:SerializedName("complain_url")
	val complainUrl: String?
): Parcelable

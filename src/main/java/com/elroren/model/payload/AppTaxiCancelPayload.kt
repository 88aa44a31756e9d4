/*
 * Holds the fields of a taxi cancellation response, mapped by Gson from their snake_case keys, and
 * lets Android pass it in a Parcel. The five strings go out and come back in one fixed order.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppTaxiCancelPayload(
	@field:SerializedName("message")
	val message: String?,

	@field:SerializedName("status")
	val status: String?,

	@field:SerializedName("taxi_status_code")
	val taxiStatusCode: String?,

	@field:SerializedName("transaction_id")
	val transactionId: String?,

	@field:SerializedName("swd_ref_id")
	val swdRefId: String?) : Parcelable {

	/**
	 * writeString also records a null, so null fields come back as null.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(message)
		dest.writeString(status)
		dest.writeString(taxiStatusCode)
		dest.writeString(transactionId)
		dest.writeString(swdRefId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<AppTaxiCancelPayload> {
		override fun createFromParcel(parcel: Parcel): AppTaxiCancelPayload {
			// Arguments are read in the write order; swapping one would shift every later field.
			return AppTaxiCancelPayload(
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<AppTaxiCancelPayload?> {
			return arrayOfNulls(size)
		}
	}
}

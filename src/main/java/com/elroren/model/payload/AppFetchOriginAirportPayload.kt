/*
 * Holds an origin airport's IATA code, name and taxi remark mapped from JSON by Gson, and lets
 * Android pass it through a Parcel. writeToParcel writes the three strings in constructor order,
 * and Creator reads them back in that same order, so the two must change together.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchOriginAirportPayload(
		@SerializedName("airport_iata") val airportIata: String?,
		@SerializedName("airport_name") val airportName: String?,
		@SerializedName("airport_taxi_remark") val airportTaxiRemark: String?
) : Parcelable {
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(airportIata)
		dest.writeString(airportName)
		dest.writeString(airportTaxiRemark)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<AppFetchOriginAirportPayload> {
		override fun createFromParcel(parcel: Parcel): AppFetchOriginAirportPayload {
			return AppFetchOriginAirportPayload(
					parcel.readString(),
					parcel.readString(),
					parcel.readString())
		}

		override fun newArray(size: Int): Array<AppFetchOriginAirportPayload?> {
			return arrayOfNulls(size)
		}
	}

	/**
	 * JvmField makes CREATOR a real static field, which Android looks up to rebuild instances.
	 */
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AppFetchOriginAirportPayload> = Creator()
	}
}

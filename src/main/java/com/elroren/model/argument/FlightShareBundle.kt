/*
 * Carries eleven optional flight detail strings between Android components as a Parcelable.
 * writeToParcel flattens them, and the CREATOR companion rebuilds them. Parcels carry no field
 * names, so both sides must keep the same order.
 */
package com.elroren.model.argument

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for the flight detail fields; every field is nullable
 * and written to / read from the parcel in declaration order.
 */
data class FlightShareBundle(
    val flightId: String?,
    val city: String?,
    val country: String?,
    val airlineIcon: String?,
    val airlineName: String?,
    val airlineCode: String?,
    val aircraft: String?,
    val departureDate: String?,
    val departureTime: String?,
    val arrivalDate: String?,
    val arrivalTime: String?,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so absent values come back as null; adding a field means changing
     * createFromParcel too.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flightId)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(airlineIcon)
        dest.writeString(airlineName)
        dest.writeString(airlineCode)
        dest.writeString(aircraft)
        dest.writeString(departureDate)
        dest.writeString(departureTime)
        dest.writeString(arrivalDate)
        dest.writeString(arrivalTime)
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild parcelled instances.
     */
    companion object CREATOR : Parcelable.Creator<FlightShareBundle> {

        /**
         * Reads by position only, so any mismatch with writeToParcel shifts values into the wrong
         * properties.
         */
        override fun createFromParcel(parcel: Parcel): FlightShareBundle =
            FlightShareBundle(
                flightId = parcel.readString(),
                city = parcel.readString(),
                country = parcel.readString(),
                airlineIcon = parcel.readString(),
                airlineName = parcel.readString(),
                airlineCode = parcel.readString(),
                aircraft = parcel.readString(),
                departureDate = parcel.readString(),
                departureTime = parcel.readString(),
                arrivalDate = parcel.readString(),
                arrivalTime = parcel.readString(),
            )

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<FlightShareBundle?> =
            arrayOfNulls(size)
    }
}

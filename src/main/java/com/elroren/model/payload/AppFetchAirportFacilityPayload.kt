/*
 * Holds a list of airport facilities and a sites string, mapped from JSON keys through Gson's
 * SerializedName, and flattens them into an Android Parcel and back. The payload writes the list
 * size, then each AirportFacility, then airportSites. Each facility writes its fields in
 * constructor order, putting a presence int before its nullable Boolean, Int and FacilityVariable
 * values. Each CREATOR reads the same values in the same order, so any change to a writeToParcel
 * sequence must also be made in the matching createFromParcel, or later fields would read shifted
 * data.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppFetchAirportFacilityPayload(
    @SerializedName("airport_facility") val airportFacility: List<AirportFacility>,
    @SerializedName("airport_sites") val airportSites: String?,
) : Parcelable {
    data class AirportFacility(
        @SerializedName("airport_facility_id") val airportFacilityId: String?,
        @SerializedName("facility_action") val facilityAction: String?,
        @SerializedName("facility_active") val facilityActive: Boolean?,
        @SerializedName("facility_description") val facilityDescription: String?,
        @SerializedName("facility_image_url") val facilityImageUrl: String?,
        @SerializedName("facility_sorting_rank") val facilitySortingRank: Int?,
        @SerializedName("facility_title") val facilityTitle: String?,
        @SerializedName("facility_ga_name") val facilityGaName: String?,
        @SerializedName("facility_url") val facilityUrl: String?,
        @SerializedName("facility_variable") val facilityVariable: FacilityVariable?,
    ) : Parcelable {
        // Nullable values are preceded by an int: 0 for null, 1 when a value follows.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(airportFacilityId)
            parcel.writeString(facilityAction)
            // A Boolean is stored as two ints: false becomes 1 then 0, true becomes 1 then 1, and
            // null is a single 0.
            if (facilityActive == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (facilityActive) 1 else 0)
            }
            parcel.writeString(facilityDescription)
            parcel.writeString(facilityImageUrl)
            // A rank of 5 is written as 1 then 5, and null as just 0, so the reader must not
            // consume a second int after a 0 marker.
            if (facilitySortingRank == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(facilitySortingRank)
            }
            parcel.writeString(facilityTitle)
            parcel.writeString(facilityGaName)
            parcel.writeString(facilityUrl)
            // The nested object is written inline with no length of its own, so its fields follow
            // the presence int directly.
            if (facilityVariable == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                facilityVariable.writeToParcel(parcel, flags)
            }
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        data class FacilityVariable(
            @SerializedName("id") val id: String?,
            @SerializedName("url") val url: String?,
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(url)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Reads id and then url, matching the order in writeToParcel; either can come back
             * null because writeString accepts null.
             */
            class Creator : Parcelable.Creator<FacilityVariable> {
                override fun createFromParcel(parcel: Parcel): FacilityVariable {
                    return FacilityVariable(
                        parcel.readString(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<FacilityVariable?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<FacilityVariable> = Creator()
            }
        }

        class Creator : Parcelable.Creator<AirportFacility> {
            /**
             * Kotlin evaluates these arguments left to right, so each read takes values from the
             * parcel in exactly the order writeToParcel wrote them. A 0 marker yields null without
             * reading a second int, which keeps the following string read aligned.
             */
            override fun createFromParcel(parcel: Parcel): AirportFacility {
                return AirportFacility(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) FacilityVariable.CREATOR.createFromParcel(parcel) else null,
                )
            }

            override fun newArray(size: Int): Array<AirportFacility?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AirportFacility> = Creator()
        }
    }

    // The list is written as its size followed by each element.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(airportFacility.size)
        for (facility in airportFacility) {
            facility.writeToParcel(parcel, flags)
        }
        // airportSites comes after every facility, so it can be read only once the whole list has
        // been consumed.
        parcel.writeString(airportSites)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppFetchAirportFacilityPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchAirportFacilityPayload {
            // This count controls the loop; when it is 0 the body never runs and the payload gets
            // an empty list.
            val size = parcel.readInt()
            val list = ArrayList<AirportFacility>(size)
            var i = 0
            while (i != size) {
                // Each call moves the parcel past one facility's fields, including its nested
                // FacilityVariable, so the next element starts in the right place.
                list.add(AirportFacility.CREATOR.createFromParcel(parcel))
                i++
            }
            return AppFetchAirportFacilityPayload(list, parcel.readString())
        }

        override fun newArray(size: Int): Array<AppFetchAirportFacilityPayload?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppFetchAirportFacilityPayload> = Creator()
    }
}

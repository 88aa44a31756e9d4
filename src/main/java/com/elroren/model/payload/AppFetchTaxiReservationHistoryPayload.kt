/*
 * Holds a taxi reservation history response: a group name plus a list of entries, each with a
 * reservation id, date and airport description, mapped from JSON keys. Both types hand-write their
 * Parcel form, with each nullable field sent as an int flag (0 for null, or 1 then the value).
 * Each CREATOR must read fields in the same order writeToParcel wrote them, and the outer type
 * passes each list element to TaxiHistory's writer and reader.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppFetchTaxiReservationHistoryPayload(
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("history")
    val history: List<TaxiHistory>?
) : Parcelable {
    data class TaxiHistory(
        @SerializedName("reservation_id")
        val reservationId: Int?,

        @SerializedName("reservation_date")
        val reservationDate: String?,

        @SerializedName("airport_description")
        val airportDescription: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TaxiHistory> {
            override fun createFromParcel(parcel: Parcel): TaxiHistory {
                return TaxiHistory(
                    parcel.readInt().takeIf {
                        // A flag of 0 means the id was null, so no second int is read; any other
                        // flag means the id follows.
                        it != 0
                    }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TaxiHistory?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // For id 42 this writes 1 and then 42; for a null id it writes only 0.
            dest.writeInt(reservationId?.also {
                dest.writeInt(1)
            } ?: 0)
            dest.writeString(reservationDate)
            dest.writeString(airportDescription)
        }
    }

    companion object CREATOR : Parcelable.Creator<AppFetchTaxiReservationHistoryPayload> {
        override fun createFromParcel(parcel: Parcel): AppFetchTaxiReservationHistoryPayload {
            return AppFetchTaxiReservationHistoryPayload(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }
                    ?.let {
                        // Elements are written without per-item null flags
                        val size = parcel.readInt()
                        // Capacity is the written size; for a size of 3, three TaxiHistory records
                        // are read back to back.
                        ArrayList<TaxiHistory>(size).apply {
                            for (index in 0 until size) {
                                add(TaxiHistory.CREATOR.createFromParcel(parcel))
                            }
                        }
                    })
        }

        override fun newArray(size: Int): Array<AppFetchTaxiReservationHistoryPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupName)
        // A null history writes only 0, while an empty list writes 1 then 0, so the reader
        // restores null and empty as different values.
        history?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { element -> element.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }
}

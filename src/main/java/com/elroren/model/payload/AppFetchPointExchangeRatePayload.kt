/*
 * Describes a point exchange rate: an id, a version, and two lists of point-to-partner-point pairs
 * for transfers in and out, which Gson maps from snake_case JSON keys. The outer class and the
 * nested TransferRate each write themselves to an Android Parcel, with a 0/1 presence flag before
 * every nullable value. For a list, the outer writer puts the flag, then the size, then each
 * TransferRate in turn. The creator reads the flag and then calls readTransferRates, which reads
 * the size and passes each entry to TransferRate.CREATOR.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AppFetchPointExchangeRatePayload(
    @field:SerializedName("exchange_rate_id")
    val exchangeRateId: Int?,
    @field:SerializedName("version")
    val version: Int?,
    @field:SerializedName("transfer_in")
    val transferIn: List<TransferRate>?,
    @field:SerializedName("transfer_out")
    val transferOut: List<TransferRate>?
) : Parcelable {

    /**
     * One pairing of a point amount with a partner_point amount. Both are nullable, and each is
     * preceded in the parcel by its own presence flag.
     */
    data class TransferRate(
        @field:SerializedName("point")
        val point: Int?,
        @field:SerializedName("partner_point")
        val partnerPoint: Int?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TransferRate> {
                override fun createFromParcel(parcel: Parcel): TransferRate {
                    return TransferRate(
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        if (parcel.readInt() != 0) parcel.readInt() else null
                    )
                }

                override fun newArray(size: Int): Array<TransferRate?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            if (point == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(point)
            }

            if (partnerPoint == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(partnerPoint)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppFetchPointExchangeRatePayload> {
            override fun createFromParcel(parcel: Parcel): AppFetchPointExchangeRatePayload {
                return AppFetchPointExchangeRatePayload(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) {
                        // This branch runs only when the presence flag is non-zero, so the next
                        // int is the list size that writeToParcel wrote.
                        readTransferRates(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        readTransferRates(parcel)
                    } else {
                        null
                    }
                )
            }

            // Reads a size followed by that many TransferRate entries
            private fun readTransferRates(parcel: Parcel): List<TransferRate> {
                val size = parcel.readInt()
                val list = ArrayList<TransferRate>(size)
                var index = 0
                // The loop stops exactly at size. A size of 0 gives an empty list, which differs
                // from the null case, where no size was written.
                while (index != size) {
                    list.add(TransferRate.CREATOR.createFromParcel(parcel))
                    index++
                }
                return list
            }

            override fun newArray(size: Int): Array<AppFetchPointExchangeRatePayload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (exchangeRateId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(exchangeRateId)
        }

        if (version == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(version)
        }
        if (transferIn == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(transferIn.size)
            // Entries use the same dest and flags as the outer write, so they land inline right
            // after the size. For example, two rates (10, 5) and (null, 3) are written as 1, 2, 1,
            // 10, 1, 5, 0, 1, 3.
            transferIn.forEach { it.writeToParcel(dest, flags) }
        }
        if (transferOut == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(transferOut.size)
            transferOut.forEach { it.writeToParcel(dest, flags) }
        }
    }
}

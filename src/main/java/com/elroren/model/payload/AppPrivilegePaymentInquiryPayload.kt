/*
 * Holds the amount, order number, transaction time, transaction id and privilege voucher id of a
 * payment inquiry. Gson maps them to the snake_case JSON keys, and Android passes them between
 * components as a Parcelable. Creator.createFromParcel must read fields in the same order that
 * writeToParcel writes them. Nullable numbers travel as a presence int followed by the value, and
 * strings travel directly.
 */
package com.elroren.model.payload

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppPrivilegePaymentInquiryPayload(
    @Suppress("unused")
    @field:SerializedName("amount")
    val amount: Long?,

    @Suppress("unused")
    @field:SerializedName("order_number")
    val orderNumber: String?,

    @Suppress("unused")
    @field:SerializedName("transaction_date_time")
    val transactionDateTime: String?,

    @Suppress("unused")
    @field:SerializedName("transaction_id")
    val transactionId: String?,

    @Suppress("unused")
    @field:SerializedName("privilege_voucher_id")
    val privilegeVoucherId: Int?
) : Parcelable {

    class Creator : Parcelable.Creator<AppPrivilegePaymentInquiryPayload> {
        /**
         * A flag of 0 gives null without reading a value, and any other flag means the value
         * follows. So an amount of 500 is read from the pair 1, 500, while a null amount uses a
         * single slot.
         */
        override fun createFromParcel(parcel: Parcel) = AppPrivilegePaymentInquiryPayload(
            amount = if (parcel.readInt() == 0) null else parcel.readLong(),
            orderNumber = parcel.readString(),
            transactionDateTime = parcel.readString(),
            transactionId = parcel.readString(),
            privilegeVoucherId = parcel.readInt().run {
                if (this == 0) null else parcel.readInt()
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<AppPrivilegePaymentInquiryPayload>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPrivilegePaymentInquiryPayload> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null amount is written as a lone 0, so the reader skips the Long. Reordering or
        // dropping any of these writes would shift every field read after it.
        if (amount != null) {
            dest.writeInt(1)
            dest.writeLong(amount)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(orderNumber)
        dest.writeString(transactionDateTime)
        dest.writeString(transactionId)
        // The presence flag keeps a null voucher id distinct from a real id of 0.
        if (privilegeVoucherId != null) {
            dest.writeInt(1)
            dest.writeInt(privilegeVoucherId)
        } else {
            dest.writeInt(0)
        }
    }
}

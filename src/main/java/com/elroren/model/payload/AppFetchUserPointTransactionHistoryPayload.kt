package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

/**
 * Unlike count, userPointTransactionData is the only non-nullable property. JSON keys bind through
 * the annotations on the backing fields.
 */
@Parcelize
data class AppFetchUserPointTransactionHistoryPayload(
    @field:JsonField("count")
    val count: Int?,
    @field:JsonField("userPointTransactionData")
    val userPointTransactionData: List<UserPointTransactionData>
) : Parcelable {
    @Parcelize
    data class UserPointTransactionData(
        @field:JsonField("created_at")
        val createdAt: String?,
        @field:JsonField("exchange_point")
        val exchangePoint: Int?,
        @field:JsonField("name")
        val name: String?,
        @field:JsonField("partner_id")
        val partnerId: Int?,
        @field:JsonField("point")
        val point: Int?,
        @field:JsonField("point_transaction_id")
        val pointTransactionId: Int?,
        @field:JsonField("status")
        val status: String?,
        @field:JsonField("transaction_type")
        val transactionType: String?,
        @field:JsonField("transaction_type_detail")
        val transactionTypeDetail: String?
    ) : Parcelable
}

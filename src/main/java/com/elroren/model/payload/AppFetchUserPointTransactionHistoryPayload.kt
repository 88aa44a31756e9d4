/*
 * Holds a user's point transaction history as decoded from JSON by Gson, which maps each field by
 * its serialized key. The class is Parcelable so it can be passed between Android components. The
 * outer payload carries a count and a list of nested transaction records.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * count is nullable and read on its own, so nothing here ties it to the list's size.
 */
@Parcelize
data class AppFetchUserPointTransactionHistoryPayload(
    @field:SerializedName("count")
    val count: Int?,
    @field:SerializedName("userPointTransactionData")
    val userPointTransactionData: List<UserPointTransactionData>
) : Parcelable {
    /**
     * Each record is one transaction, and every field is nullable, so a key missing from the JSON
     * leaves that property null.
     */
    @Parcelize
    data class UserPointTransactionData(
        @field:SerializedName("created_at")
        val createdAt: String?,
        @field:SerializedName("exchange_point")
        val exchangePoint: Int?,
        @field:SerializedName("name")
        val name: String?,
        @field:SerializedName("partner_id")
        val partnerId: Int?,
        @field:SerializedName("point")
        val point: Int?,
        @field:SerializedName("point_transaction_id")
        val pointTransactionId: Int?,
        @field:SerializedName("status")
        val status: String?,
        @field:SerializedName("transaction_type")
        val transactionType: String?,
        @field:SerializedName("transaction_type_detail")
        val transactionTypeDetail: String?
    ) : Parcelable
}

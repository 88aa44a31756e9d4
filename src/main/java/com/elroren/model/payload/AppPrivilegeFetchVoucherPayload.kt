/*
 * Maps a voucher list response from JSON through Gson, using the keys in @SerializedName, and can
 * be passed between Android components as a Parcelable that @Parcelize generates. The outer class
 * holds the voucher list with a count and an unread flag, and each nested ContentData holds one
 * voucher's fields.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only the list is non-nullable, so a missing count or unread_status key becomes null instead of
 * failing.
 */
@Parcelize
data class AppPrivilegeFetchVoucherPayload(
    @SerializedName("privilegeVoucherData") val privilegeVoucherData: List<ContentData>,
    @SerializedName("count") val count: Int?,
    @SerializedName("unread_status") val unReadStatus: Boolean?
) : Parcelable {
    /**
     * Every field here is nullable, and the redeem times stay raw strings with no parsing.
     */
    @Parcelize
    data class ContentData(
        @SerializedName("privilege_category_id") val privilegeCategoryId: Int?,
        @SerializedName("privilege_id") val privilegeId: Int?,
        @SerializedName("privilege_logo") val privilegeLogo: String?,
        @SerializedName("privilege_redeem") val privilegeRedeem: Boolean?,
        @SerializedName("privilege_redeem_at") val privilegeRedeemAt: String?,
        @SerializedName("privilege_redeem_end") val privilegeRedeemEnd: String?,
        @SerializedName("privilege_redeem_start") val privilegeRedeemStart: String?,
        @SerializedName("privilege_status") val privilegeStatus: String?,
        @SerializedName("privilege_title") val privilegeTitle: String?,
        @SerializedName("privilege_name") val privilegeName: String?,
        @SerializedName("privilege_type") val privilegeType: String?,
        @SerializedName("privilege_voucher_id") val privilegeVoucherId: Int?,
    ) : Parcelable
}

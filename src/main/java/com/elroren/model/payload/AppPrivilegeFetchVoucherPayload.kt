package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonField
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppPrivilegeFetchVoucherPayload(
    @JsonField("privilegeVoucherData") val privilegeVoucherData: List<ContentData>,
    @JsonField("count") val count: Int?,
    @JsonField("unread_status") val unReadStatus: Boolean?
) : Parcelable {
    @Parcelize
    data class ContentData(
        @JsonField("privilege_category_id") val privilegeCategoryId: Int?,
        @JsonField("privilege_id") val privilegeId: Int?,
        @JsonField("privilege_logo") val privilegeLogo: String?,
        @JsonField("privilege_redeem") val privilegeRedeem: Boolean?,
        @JsonField("privilege_redeem_at") val privilegeRedeemAt: String?,
        @JsonField("privilege_redeem_end") val privilegeRedeemEnd: String?,
        @JsonField("privilege_redeem_start") val privilegeRedeemStart: String?,
        @JsonField("privilege_status") val privilegeStatus: String?,
        @JsonField("privilege_title") val privilegeTitle: String?,
        @JsonField("privilege_name") val privilegeName: String?,
        @JsonField("privilege_type") val privilegeType: String?,
        @JsonField("privilege_voucher_id") val privilegeVoucherId: Int?,
    ) : Parcelable
}

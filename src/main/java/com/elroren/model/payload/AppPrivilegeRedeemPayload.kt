package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

/**
 * The voucher a redeem hands out: its code type and the code itself.
 */
data class AppPrivilegeRedeemPayload(
    @SerializedName("privilege_voucher_code")
    val privilegeVoucherCode: String?,
    @SerializedName("privilege_voucher_code_value")
    val privilegeVoucherCodeValue: String?
)

/*
 * Gson model for one collected privilege voucher: the privilege it came from, its redeem window
 * and point cost, the payment record, and the codes to show.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

/**
 * Amounts, timestamps and codes stay Strings as received, while privilege_redeem_point and
 * privilege_voucher_id are Ints; Gson accepts a numeric string such as "120" for those fields but
 * fails the whole parse on text like "abc".
 */
data class AppFetchPrivilegeVoucherDetailPayload(
    @SerializedName("logo")
    val logo: String?,
    @SerializedName("order_number")
    val orderNumber: String?,
    @SerializedName("paid_at")
    val paidAt: String?,
    @SerializedName("payment_card_no")
    val paymentCardNo: String?,
    @SerializedName("payment_method")
    val paymentMethod: String?,
    @SerializedName("payment_method_name")
    val paymentMethodName: String?,
    @SerializedName("privilege_id")
    val privilegeId: String?,
    @SerializedName("privilege_name")
    val privilegeName: String?,
    @SerializedName("privilege_redeem_end")
    val privilegeRedeemEnd: String?,
    @SerializedName("privilege_redeem_point")
    val privilegeRedeemPoint: Int?,
    @SerializedName("privilege_redeem_start")
    val privilegeRedeemStart: String?,
    @SerializedName("privilege_redirect_to")
    val privilegeRedirectTo: String?,
    @SerializedName("privilege_redirect_to_button_text")
    val privilegeRedirectToButtonText: String?,
    @SerializedName("privilege_title")
    val privilegeTitle: String?,
    @SerializedName("privilege_type")
    val privilegeType: String?,
    @SerializedName("privilege_voucher_collect_at")
    val privilegeVoucherCollectAt: String?,
    @SerializedName("privilege_voucher_first_open")
    val privilegeVoucherFirstOpen: String?,
    @SerializedName("privilege_voucher_id")
    val privilegeVoucherId: Int?,
    @SerializedName("privilege_voucher_redeem_at")
    val privilegeVoucherRedeemAt: String?,
    @SerializedName("total_amount")
    val totalAmount: String?,
    @SerializedName("transaction_id")
    val transactionId: String?,
    @SerializedName("voucher_barcode")
    val voucherBarcode: String?,
    @SerializedName("voucher_code")
    val voucherCode: String?,
    @SerializedName("voucher_qr_code")
    val voucherQrCode: String?
)

/**
 * A second name for the same class, so code using either name shares one type and nothing converts
 * between them.
 */
typealias AppPrivilegeVoucherDetailData = AppFetchPrivilegeVoucherDetailPayload

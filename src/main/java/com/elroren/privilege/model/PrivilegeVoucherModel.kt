/*
 * Voucher data passed to the voucher screen through navigation; every field is optional and
 * defaults to null.
 */
package com.elroren.privilege.model

data class PrivilegeVoucherModel(
    val voucherCode: String? = null,
    val voucherCodeValue: String? = null,
    val voucherDescription: String? = null,
    val voucherIconUrl: String? = null,
)

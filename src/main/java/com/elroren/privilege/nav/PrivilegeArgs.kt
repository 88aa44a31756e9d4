/*
 * Argument keys used both in the privilege route patterns and when reading those arguments back.
 */
package com.elroren.privilege.nav

object PrivilegeArgs {
    const val VOUCHER_DATA = "VOUCHER_DATA"
    const val PRIVILEGE_ID = "PRIVILEGE_ID"
}

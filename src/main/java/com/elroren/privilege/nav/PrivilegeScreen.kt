/*
 * Route names for the privilege screens. The detail and voucher objects append one path segment to
 * their base route, either an id or the voucher model converted with toNavStringArgs.
 */
package com.elroren.privilege.nav

import com.elroren.privilege.model.PrivilegeVoucherModel
import com.elroren.shared.utils.toNavStringArgs

sealed class PrivilegeScreen(val route: String) {
    data object PrivilegeListScreen : PrivilegeScreen("PRIVILEGE_LIST_SCREEN")
    data object PrivilegeDetailScreen : PrivilegeScreen("PRIVILEGE_DETAIL_SCREEN"){
        fun setArg(id:String) = "$route/$id"
    }
    data object PrivilegeVoucherScreen : PrivilegeScreen("PRIVILEGE_VOUCHER_SCREEN"){
        fun setArg(data:PrivilegeVoucherModel) = "$route/${data.toNavStringArgs()}"
    }
}

package com.elroren.privilege.screen.detail.component

/**
 * What PrivilegeDetailInformation shows: a privilege to redeem (with its points) or a collected
 * voucher (grayed out once expired or used).
 */
enum class PrivilegeInfoType {
    PRIVILEGE_INFO,
    VOUCHER_INFO
}

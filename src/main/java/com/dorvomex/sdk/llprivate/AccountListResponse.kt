package com.dorvomex.sdk.llprivate

import Tc.b_2

/**
 * Response body of getAccountList, holding one entry per account.
 */
data class AccountListResponse(
    @b_2("accounts")
    val accounts: List<AccountDetails>
)

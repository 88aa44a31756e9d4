/*
 * Wraps the list of accounts read from the response's "accounts" key.
 */
package com.dorvomex.sdk.llprivate

import com.google.gson.annotations.SerializedName

data class AccountListResponse(
    @SerializedName("accounts")
    val accounts: List<AccountDetails>
)

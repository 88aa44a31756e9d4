/*
 * Holds one account record, with every field, timestamps included, typed as String.
 */
package com.dorvomex.sdk.llprivate

data class AccountDetails(
    val objectType: String,
    val shortId: String,
    val deletedAt: String,
    val updatedAt: String,
    val createdAt: String,
    val id: String,
    val name: String,
)

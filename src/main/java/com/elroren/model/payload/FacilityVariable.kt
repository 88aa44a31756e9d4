/*
 * Pairs a nullable url with a nullable id; either may be absent.
 */
package com.elroren.model.payload

data class FacilityVariable(
    val url: String?,

    val id: String?


)

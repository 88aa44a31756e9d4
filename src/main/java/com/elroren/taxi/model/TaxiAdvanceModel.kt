/*
 * Holds an advance booking's date and reference id, both nullable.
 */
package com.elroren.taxi.model

data class TaxiAdvanceModel(
    val reservationDate: String? = null,
    val swdRefId: String? = null
)

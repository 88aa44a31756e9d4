/*
 * Describes one airport site, including its IATA and ICAO codes, with every field nullable.
 */
package com.elroren.model.payload

data class AirportSitePayload(
    val aot_site_id: String?,
    val title: String?,
    val subtitle: String?,
    val location_name: String?,
    val address: String?,
    val iata_code: String?,
    val icao_code: String?,
    val website: String?,
)

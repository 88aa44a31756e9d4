/*
 * Pairs an airport_sites value with its list of facility entries, which is null when not given.
 */
package com.elroren.model.payload

data class AirportFacilityPayload(
    val airport_sites: String?,
    val airport_facility: ArrayList<AirportFacilityList>?=null,
)

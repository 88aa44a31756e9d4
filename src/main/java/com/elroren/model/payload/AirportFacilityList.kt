/*
 * Holds one airport facility entry with every field nullable; facility_variable may be left out of
 * the constructor and then defaults to null.
 */
package com.elroren.model.payload

data class AirportFacilityList(
    val airport_facility_id: String?,
    val facility_title: String?,
    val facility_description: String?,
    val facility_url: String?,
    val facility_image_url: String?,
    val facility_sorting_rank: Int?,
    val facility_active: Boolean?,
    val facility_action: String?,
    val facility_variable : FacilityVariable?=null,
)

/*
 * Holds one flight record as read from a JSON response, with each snake_case key tied to a Kotlin
 * property through Gson's SerializedName annotation. Dates, times, delays, gates and colours stay
 * as raw strings, and nothing here parses or checks them.
 */
package com.elroren.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a JSON null or a key the response leaves out shows up as null,
 * and callers must check before use. isUpdated is typed Any?, so Gson builds whatever the JSON
 * holds: a Boolean, a String, a Double for any number, or a map or list. duration is Int?, so a
 * value that is not a whole number fails deserialization. Being a data class, equality and copy
 * cover all thirty-five fields.
 */
data class Flight(
    @SerializedName("airlab_flight_id")
    val airlabFlightId: String?,
    @SerializedName("airline_logo")
    val airlineLogo: String?,
    @SerializedName("airline_logo_1_1")
    val airlineLogo11: String?,
    @SerializedName("aot_flight_active")
    val aotFlightActive: Boolean?,
    @SerializedName("aot_flight_id")
    val aotFlightId: String?,
    @SerializedName("arr_date")
    val arrDate: String?,
    @SerializedName("arr_time")
    val arrTime: String?,
    @SerializedName("arrival_delayed")
    val arrivalDelayed: String?,
    @SerializedName("arrival_gate")
    val arrivalGate: String?,
    @SerializedName("arrival_scheduled_at")
    val arrivalScheduledAt: String?,
    @SerializedName("arrival_terminal")
    val arrivalTerminal: String?,
    @SerializedName("baggage_belt")
    val baggageBelt: String?,
    @SerializedName("boarding_gate")
    val boardingGate: String?,
    @SerializedName("check_in_row")
    val checkInRow: String?,
    @SerializedName("dep_date")
    val depDate: String?,
    @SerializedName("dep_time")
    val depTime: String?,
    @SerializedName("departure_delayed")
    val departureDelayed: String?,
    @SerializedName("departure_scheduled_at")
    val departureScheduledAt: String?,
    @SerializedName("departure_terminal")
    val departureTerminal: String?,
    @SerializedName("destination_airport_iata")
    val destinationAirportIata: String?,
    @SerializedName("destination_airport_icao")
    val destinationAirportIcao: String?,
    @SerializedName("destination_airport_name")
    val destinationAirportName: String?,
    @SerializedName("duration")
    val duration: Int?,
    @SerializedName("duration_diff_date")
    val durationDiffDate: String?,
    @SerializedName("entrance")
    val entrance: String?,
    @SerializedName("is_added")
    val isAdded: Boolean?,
    @SerializedName("is_updated")
    val isUpdated: Any?,
    @SerializedName("new_update")
    val newUpdate: Boolean?,
    @SerializedName("number")
    val number: String?,
    @SerializedName("origin_airport_iata")
    val originAirportIata: String?,
    @SerializedName("origin_airport_icao")
    val originAirportIcao: String?,
    @SerializedName("origin_airport_name")
    val originAirportName: String?,
    @SerializedName("schedule_original_time")
    val scheduleOriginalTime: String?,
    @SerializedName("status_remark")
    val statusRemark: String?,
    @SerializedName("status_remark_color")
    val statusRemarkColor: String?
)

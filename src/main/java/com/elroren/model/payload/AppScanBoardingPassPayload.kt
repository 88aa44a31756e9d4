/*
 * Gson model of the flight that a scanned boarding pass resolves to: aircraft, airline, route
 * airports, departure and arrival schedule, gates, terminals, belt and check-in row, duration and
 * status remark. Unlike AppFetchFlightDetailPayload it is not Parcelable, and it adds delay,
 * scheduled-at, duration and update markers. All fields are nullable.
 */
package com.elroren.model.payload

import com.google.gson.annotations.SerializedName

/**
 * The schedule arrives twice, as separate date and time strings and as a scheduled_at string, and
 * delays are Strings as well; duration is the only numeric field, an Int, while duration_diff_date
 * is text. hash_information and new_update are Boolean flags read as sent, and number binds the
 * plain key number, not flight_number as in the detail model.
 */
data class AppScanBoardingPassPayload(
    @SerializedName("aircraft_capacity")
    val aircraftCapacity: String?,
    @SerializedName("aircraft_iata")
    val aircraftIata: String?,
    @SerializedName("aircraft_icao")
    val aircraftIcao: String?,
    @SerializedName("aircraft_name")
    val aircraftName: String?,
    @SerializedName("airlab_flight_id")
    val airlabFlightId: String?,
    @SerializedName("airline_iata")
    val airlineIata: String?,
    @SerializedName("airline_icao")
    val airlineIcao: String?,
    @SerializedName("airline_logo")
    val airlineLogo: String?,
    @SerializedName("airline_logo_1_1")
    val airlineLogo11: String?,
    @SerializedName("airline_name")
    val airlineName: String?,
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
    @SerializedName("arrival_flight_active")
    val arrivalFlightActive: Boolean?,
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
    @SerializedName("departure_flight_active")
    val departureFlightActive: Boolean?,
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
    @SerializedName("hash_information")
    val hashInformation: Boolean?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("is_added")
    val isAdded: Boolean?,
    @SerializedName("is_updated")
    val isUpdated: IsUpdated?,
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
    @SerializedName("status_remark")
    val statusRemark: String?,
    @SerializedName("status_remark_color")
    val statusRemarkColor: String?
) {
    // Has the same keys and types as the detail model's IsUpdated but is a separate class without
    // Parcelable, so neither can be assigned to the other and values must be copied field by
    // field.
    data class IsUpdated(
        @SerializedName("arrival_date")
        val arrivalDate: Boolean?,
        @SerializedName("arrival_gate")
        val arrivalGate: String?,
        @SerializedName("arrival_terminal")
        val arrivalTerminal: String?,
        @SerializedName("arrival_time")
        val arrivalTime: Boolean?,
        @SerializedName("boarding_gate")
        val boardingGate: String?,
        @SerializedName("departure_date")
        val departureDate: Boolean?,
        @SerializedName("departure_terminal")
        val departureTerminal: String?,
        @SerializedName("departure_time")
        val departureTime: Boolean?,
        @SerializedName("status_remark")
        val statusRemark: String?
    )
}

/*
 * Gson model of one flight's detail reply, made Parcelable so a screen can receive the whole
 * flight through a Bundle. It carries the aircraft and airline identity, the origin and
 * destination airports, departure and arrival dates, times, terminals and gate, the check-in
 * counter, up to two baggage belts, and the status label and remark. The nested IsUpdated reports
 * which of those values changed. All fields are nullable, so a missing key reads as null.
 */
package com.elroren.model.payload

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * SerializedName, not the Kotlin name, binds each JSON key, so airlineLogo11 reads
 * airline_logo_1_1 and renaming a property does not change parsing. Dates and times arrive as
 * separate strings, such as dep_date and dep_time, and each of the two belts has scheduled and
 * actual first-bag and last-bag times; any of these stays null whenever its key is absent.
 */
@Parcelize
data class AppFetchFlightDetailPayload(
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
    @SerializedName("arrival_belt")
    val arrivalBelt: String?,
    @SerializedName("arrival_belt1_first_bag_actual_at")
    val arrivalBelt1FirstBagActualAt: String?,
    @SerializedName("arrival_belt1_first_bag_scheduled_at")
    val arrivalBelt1FirstBagScheduledAt: String?,
    @SerializedName("arrival_belt1_last_bag_actual_at")
    val arrivalBelt1LastBagActualAt: String?,
    @SerializedName("arrival_belt1_last_bag_scheduled_at")
    val arrivalBelt1LastBagScheduledAt: String?,
    @SerializedName("arrival_belt2_first_bag_actual_at")
    val arrivalBelt2FirstBagActualAt: String?,
    @SerializedName("arrival_belt2_first_bag_scheduled_at")
    val arrivalBelt2FirstBagScheduledAt: String?,
    @SerializedName("arrival_belt2_last_bag_actual_at")
    val arrivalBelt2LastBagActualAt: String?,
    @SerializedName("arrival_belt2_last_bag_scheduled_at")
    val arrivalBelt2LastBagScheduledAt: String?,
    @SerializedName("arrival_flight_active")
    val arrivalFlightActive: Boolean?,
    @SerializedName("arrival_terminal")
    val arrivalTerminal: String?,
    @SerializedName("check_in_counter")
    val checkInCounter: String?,
    @SerializedName("dep_date")
    val depDate: String?,
    @SerializedName("dep_time")
    val depTime: String?,
    @SerializedName("departure_flight_active")
    val departureFlightActive: Boolean?,
    @SerializedName("departure_gate")
    val departureGate: String?,
    @SerializedName("departure_terminal")
    val departureTerminal: String?,
    @SerializedName("destination_airport_city")
    val destinationAirportCity: String?,
    @SerializedName("destination_airport_country")
    val destinationAirportCountry: String?,
    @SerializedName("destination_airport_iata")
    val destinationAirportIata: String?,
    @SerializedName("destination_airport_icao")
    val destinationAirportIcao: String?,
    @SerializedName("destination_airport_name")
    val destinationAirportName: String?,
    @SerializedName("destination_airport_short_name")
    val destinationAirportShortName: String?,
    @SerializedName("entrance")
    val entrance: String?,
    @SerializedName("flight_number")
    val flightNumber: String?,
    @SerializedName("is_active")
    val isActive: Boolean?,
    @SerializedName("is_added")
    val isAdded: Boolean?,
    @SerializedName("is_updated")
    val isUpdated: IsUpdated?,
    @SerializedName("origin_airport_city")
    val originAirportCity: String?,
    @SerializedName("origin_airport_country")
    val originAirportCountry: String?,
    @SerializedName("origin_airport_iata")
    val originAirportIata: String?,
    @SerializedName("origin_airport_icao")
    val originAirportIcao: String?,
    @SerializedName("origin_airport_name")
    val originAirportName: String?,
    @SerializedName("origin_airport_short_name")
    val originAirportShortName: String?,
    @SerializedName("status_label")
    val statusLabel: String?,
    @SerializedName("status_label_active")
    val statusLabelActive: Boolean?,
    @SerializedName("status_remark")
    val statusRemark: String?,
    @SerializedName("status_remark_color")
    val statusRemarkColor: String?
) : Parcelable {
    // Also @Parcelize, because the outer class writes it as a property and Parcelize needs every
    // property type to be parcelable. The date and time flags are Boolean while gate, terminal and
    // remark are String; Gson reads a JSON true sent for a String field as the text "true", and a
    // string "true" sent for a Boolean field as true.
    @Parcelize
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
    ) : Parcelable
}

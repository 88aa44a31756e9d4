/*
 * Flattens grouped airport payloads into a single list in which each airport carries its group's
 * name; a null group name becomes an empty string.
 */
@file:JvmName("FlightAirportModelKt")

package com.elroren.flight.model

import com.elroren.model.payload.AppGetAirportPayload

fun List<AppGetAirportPayload>?.mapToDisplay(): List<FlightAirportModel> {
    val airportList = mutableListOf<FlightAirportModel>()

    // A null receiver or a null airports list adds nothing, so the result is empty rather than
    // null. Each airport is rebuilt from its seven listed fields.
    this?.forEach {
        it.airports?.forEach { airport ->
            airportList.add(
                FlightAirportModel(it.groupName.orEmpty(),
                    AppGetAirportPayload.Airport(
                        airportCity = airport.airportCity,
                        airportCountry = airport.airportCountry,
                        airportIata = airport.airportIata,
                        airportIcao = airport.airportIcao,
                        airportId = airport.airportId,
                        airportName = airport.airportName,
                        airportShortName = airport.airportShortName
                    )
                )
            )
        }
    }

    return airportList
}

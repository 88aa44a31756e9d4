/*
 * Models flight board rows as a closed set: a header, a loading placeholder, or one flight item.
 */
package com.elroren.model.flight

import com.elroren.model.response.Flight

sealed class FlightBoardDataModel {
    object HeaderFlightBoard : FlightBoardDataModel()
    object FlightBoardLoading : FlightBoardDataModel()
    data class ItemFlightBoard(val flightDetail: Flight) : FlightBoardDataModel()
}

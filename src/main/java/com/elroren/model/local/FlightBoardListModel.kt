/*
 * Wraps flight board list content as header, flight list or empty variants, each tagged with an
 * integer view type.
 */
package com.elroren.model.local

import com.elroren.model.response.Flight

/**
 * Each subclass fixes type from FlightBoardListViewType, so FlightBoardListEmpty always reports
 * 99.
 */
sealed class FlightBoardListModel(val type : Int) {
		data class FlightBoardHeader(val header: String?) : FlightBoardListModel(FlightBoardListViewType.HEADER.type)
		data class FlightBoardList(val flights: List<Flight>?) : FlightBoardListModel(FlightBoardListViewType.LIST.type)
		data class FlightBoardListEmpty(val flights: List<String>?) : FlightBoardListModel(FlightBoardListViewType.EMPTY.type)
}

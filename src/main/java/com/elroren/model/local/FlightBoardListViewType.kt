/*
 * Maps each list variant to its integer view code; EMPTY uses 99.
 */
package com.elroren.model.local

enum class FlightBoardListViewType(val type: Int) {
    HEADER(0), LIST(1), EMPTY(99)
}

/*
 * Flight navigation targets; the string passed to each constant is a constructor parameter only
 * and is not a readable property.
 */
package com.elroren.model.enum_model

enum class FlightNavigateType (name: String){
    NONE("NONE"),
    CHECK_FLIGHT("CHECK_FLIGHT"),
    FLIGHT_BOARD("FLIGHT_BOARD"),
    FLIGHT_DETAIL("FLIGHT_DETAIL"),
    SCAN_BOARDING("SCAN_BOARDING"),
    MY_FLIGHT("MY_FLIGHT"),
    SEARCH_FLIGHT_NO("SEARCH_FLIGHT_NO"),
    SHARE_FLIGHT("SHARE_FLIGHT")
}

/*
 * Holds a mutable airport code and entered contacts; clear() resets only email and mobile.
 */
package com.elroren.common.utils

class SawasdeeSingleton {
    var airportIata: String = ""
    var inputEmail: String? = null
    var inputMobileNumber: String? = null

    fun setAirportDefaultIata() {
        this.airportIata = "BKK"
    }

    fun clear() {
        inputEmail = null
        inputMobileNumber = null
    }
}

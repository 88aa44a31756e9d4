/*
 * Defines string constants, each equal to its own name, so that the taxi navigation package has
 * one fixed spelling for each argument key.
 */
package com.elroren.taxi.nav

object TaxiArgs {
    const val DRIVER_DATA = "DRIVER_DATA"
    const val DRIVER_NAME = "DRIVER_NAME"
    const val DRIVER_LICENSE = "DRIVER_LICENSE"
    const val DRIVER_COMPLAIN = "DRIVER_COMPLAIN"
    const val QUEUE_DATA = "QUEUE_DATA"
    const val ADVANCE_DATA = "ADVANCE_DATA"
    const val SWD_REF_ID = "SWD_REF_ID"
    const val CANCEL_DESCRIPTION = "CANCEL_DESCRIPTION"
    const val TAXI_RESERVATION_ID = "TAXI_RESERVATION_ID"
    const val TITLE = "TITLE"
}

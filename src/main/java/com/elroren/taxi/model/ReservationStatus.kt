/*
 * Lists the reservation states a taxi booking can be in, each declared by name.
 */
package com.elroren.taxi.model

enum class ReservationStatus(name: String) {
    WAIT("WAIT"),
    ADVANCE("ADVANCE"),
    READY("READY"),
    CONFIRMED("CONFIRMED"),
    GONE("GONE"),
    CANCELED("CANCELED"),
    SUSPENDED("SUSPENDED"),
    BLOCK("BLOCK"),
    DEFAULT("DEFAULT")
}

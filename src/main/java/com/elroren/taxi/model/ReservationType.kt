/*
 * Distinguishes a normal taxi reservation from one booked in advance.
 */
package com.elroren.taxi.model

enum class ReservationType(name: String) {
    NORMAL("NORMAL"),
    ADVANCE("ADVANCE")
}

/*
 * Splits my-flight entries into active and history states and holds no extra data.
 */
package com.elroren.model.enum_model

enum class MyFlightStateEnum {
    ACTIVE,
    HISTORY
}

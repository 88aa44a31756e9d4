/*
 * Taxi navigation targets: either none or the taxi history screen.
 */
package com.elroren.model.enum_model

enum class TaxiNavigateType (name: String){
    NONE("NONE"),
    TAXI_HISTORY("TAXI_HISTORY")
}

/*
 * Profile navigation targets; each string argument is dropped after construction rather than
 * stored.
 */
package com.elroren.model.enum_model

enum class ProfileNavigateType (name: String){
    NONE("NONE"),
    SETTING("SETTING"),
    AIRPORT_SUPPORT("AIRPORT_SUPPORT"),
    PASSENGER_GUIDE("PASSENGER_GUIDE")
}

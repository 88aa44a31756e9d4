/*
 * Home navigation targets; the string arguments are not kept as properties.
 */
package com.elroren.model.enum_model

enum class HomeNavigateType (name: String){
    NONE("NONE"),
    MY_FLIGHT("MY_FLIGHT"),
    PRIVILEGES("PRIVILEGES"),
    ME("ME")
}

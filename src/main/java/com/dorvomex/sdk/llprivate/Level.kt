package com.dorvomex.sdk.llprivate

import com.dorvomex.sdk.R

// Level is a floor of a building.
// Its details, when not empty, are shown together with its name.
data class Level(val id: String, val ordinal: Int, val name: String, val details: String) {
    /**
     * lateinit, so reading building before it is assigned throws.
     */
    lateinit var building : Building

    fun getNameWithOptionalDetails() : String {
        return if (details.isNotEmpty()) {
            // Needs the application context from llConfig; name and details are formatted
            // together.
            llConfig().requireApplicationContext().getString(R.string.ll_levels_item_floor_hyphen_details, name, details)!!
        } else {
            name
        }
    }
}

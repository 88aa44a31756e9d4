/*
 * Wraps the private Level and Building models in public read-only views, copying each value once
 * at construction. LLBuilding converts its levels through levelsToLLLevels and its center through
 * mapboxLatLngToLLatLng.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.Building
import com.dorvomex.sdk.llprivate.Level
import com.dorvomex.sdk.llprivate.buildingsToLLBuildings
import com.dorvomex.sdk.llprivate.levelsToLLLevels
import com.dorvomex.sdk.llprivate.mapboxLatLngToLLatLng

/**
 * A floor of a building.
 */
class LLLevel internal constructor(level: Level) {
    val id = level.id
    val name = level.name
    val details = level.details
    val ordinal = level.ordinal

    override fun toString() = "LLLevel($id,$name,$ordinal)"
}

/**
 * A building with its levels, ordered by ordinal.
 */
class LLBuilding internal constructor(building: Building) {
    val id = building.id
    val name = building.name
    val shouldDisplay = building.shouldDisplay
    val levels: List<LLLevel> = levelsToLLLevels(building.levels)
    /**
     * Only the default level's id is kept, not an LLLevel.
     */
    val defaultLevelID = building.defaultLevel.id
    /**
     * The !! makes construction throw if the conversion yields null for the building's center.
     */
    val center: LLLatLng = mapboxLatLngToLLatLng(building.center)!!

    override fun toString() = "LLBuilding($id,$name)"
}

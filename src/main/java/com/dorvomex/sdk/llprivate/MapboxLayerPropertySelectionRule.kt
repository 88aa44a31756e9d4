package com.dorvomex.sdk.llprivate

import android.util.Log

import de.a_2

/**
 * Holds three appearances for one layer property: outside selection mode, for the selected thing,
 * and for unselected things.
 */
class MapboxLayerPropertySelectionRule(val property: String, val propertyAppearanceWhileNotInSelectionMode: a_2, val propertyAppearanceWhileInSelectionModeAndThisThingIsSelected: a_2, val propertyAppearanceWhileInSelectionModeButNotTheThingSelected: a_2) {

    fun isValid(logIfInvalid: Boolean): Boolean {
        // Valid only when the property is a key in propertyNamesToPropertyValues.
        val valid: Boolean = property in propertyNamesToPropertyValues.keys
        // logIfInvalid only controls the warning; the result is the same either way.
        if (logIfInvalid && !valid) {
            Log.w("examplemaps", "MapboxLayerPropertySelectionRule is invalid because |$property| not found in PropertyNamesToPropertyValues.  Tips: 1) In ExampleMaps Android SDK update Mapbox SDK Version (build.gradle) 2) Update PropertyNamesToPropertyValues")
        }
        return valid
    }
}

package com.dorvomex.sdk.llprivate

/**
 * What a custom action button does when tapped: run a search for its value, open Grab ordering,
 * or show the POI whose ID is its value.
 */
enum class CustomActionBehavior {
    Search,
    Grab,
    POI;

    companion object {
        fun parse(behavior: String): CustomActionBehavior =
            values().firstOrNull { it.name.equals(behavior, ignoreCase = true) }
                ?: throw IllegalArgumentException("unrecognized custom action behavior |$behavior|")
    }
}

/**
 * A button of the search view, read from the custom actions file; icon names an image in the
 * assets, normalColor is an ARGB color.
 */
data class CustomAction(
    val behavior: CustomActionBehavior,
    val value: String,
    val name: String,
    val icon: String,
    val normalColor: Int,
)

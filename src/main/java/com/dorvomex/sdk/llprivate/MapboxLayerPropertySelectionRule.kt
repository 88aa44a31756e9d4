/*
 * Describes how one Mapbox style property should look in three cases: outside selection mode, in
 * selection mode for the selected feature, and in selection mode for every other feature. The
 * top-level PropertyNamesToPropertyValues map keys each supported style property name to a lambda
 * that wraps an expression as that property's value. Paint entries produce PaintPropertyValue, and
 * layout entries from "fill-sort-key" on produce LayoutPropertyValue. A rule is usable only when
 * its property name is a key of that map, which isValid checks by exact string match. A name that
 * differs in spelling, case or spacing therefore makes the rule invalid.
 */
package com.dorvomex.sdk.llprivate

import android.util.Log
import com.mapbox.mapboxsdk.style.expressions.Expression as MapboxExpression
import com.mapbox.mapboxsdk.style.layers.LayoutPropertyValue
import com.mapbox.mapboxsdk.style.layers.PaintPropertyValue
import com.mapbox.mapboxsdk.style.layers.PropertyValue

/**
 * Holds the property name plus one expression per display case, all under the same name, so
 * constants must also be passed as Expression objects. The constructor performs no checks: a rule
 * naming "fill-colour" is created normally and is only reported by isValid. The matching map entry
 * decides the value kind, so a rule for "line-width" yields a PaintPropertyValue and one for
 * "line-cap" a LayoutPropertyValue. All four fields are read-only, so a rule's property and
 * expressions cannot change after construction.
 */
class MapboxLayerPropertySelectionRule(val property: String, val propertyAppearanceWhileNotInSelectionMode: MapboxExpression, val propertyAppearanceWhileInSelectionModeAndThisThingIsSelected: MapboxExpression, val propertyAppearanceWhileInSelectionModeButNotTheThingSelected: MapboxExpression) {

    /**
     * Returns whether property is a key of the map. logIfInvalid only controls the warning and
     * never changes the result. The map is built once with mapOf and read-only, so the answer for
     * a given name is the same on every call. Example: "line-cap" gives true; "line-caps" gives
     * false and, with logIfInvalid true, writes one warning per call.
     */
    fun isValid(logIfInvalid: Boolean): Boolean {
        // Valid only when the property is a key in PropertyNamesToPropertyValues.
        val valid: Boolean = property in PropertyNamesToPropertyValues.keys
        // Warns only for an invalid rule and only when asked, so callers that probe many rules can
        // pass false to stay quiet. The message wraps the property in bars, so leading or trailing
        // spaces in the name show up in the log.
        if (logIfInvalid && !valid) {
            Log.w("examplemaps", "MapboxLayerPropertySelectionRule is invalid because |$property| not found in PropertyNamesToPropertyValues.  Tips: 1) In ExampleMaps Android SDK update Mapbox SDK Version (build.gradle) 2) Update PropertyNamesToPropertyValues")
        }
        // Valid means only that a wrapper exists for the name. Whether the three expressions suit
        // that property's value type is not checked here.
        return valid
    }
}

// Maps each style property name to a function that wraps an expression as that property's value:
// paint properties first, then layout properties (from "fill-sort-key" on)
val PropertyNamesToPropertyValues: Map<String, (MapboxExpression) -> PropertyValue<MapboxExpression>> = mapOf("fill-antialias" to { e: MapboxExpression ->
    PaintPropertyValue("fill-antialias", e)
}, "fill-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("fill-opacity", e)
}, "fill-color" to { e: MapboxExpression ->
    PaintPropertyValue("fill-color", e)
}, "fill-outline-color" to { e: MapboxExpression ->
    PaintPropertyValue("fill-outline-color", e)
}, "fill-translate" to { e: MapboxExpression ->
    PaintPropertyValue("fill-translate", e)
}, "fill-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("fill-translate-anchor", e)
}, "fill-pattern" to { e: MapboxExpression ->
    PaintPropertyValue("fill-pattern", e)
}, "line-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("line-opacity", e)
}, "line-color" to { e: MapboxExpression ->
    PaintPropertyValue("line-color", e)
}, "line-translate" to { e: MapboxExpression ->
    PaintPropertyValue("line-translate", e)
}, "line-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("line-translate-anchor", e)
}, "line-width" to { e: MapboxExpression ->
    PaintPropertyValue("line-width", e)
}, "line-gap-width" to { e: MapboxExpression ->
    PaintPropertyValue("line-gap-width", e)
}, "line-offset" to { e: MapboxExpression ->
    PaintPropertyValue("line-offset", e)
}, "line-blur" to { e: MapboxExpression ->
    PaintPropertyValue("line-blur", e)
}, "line-dasharray" to { e: MapboxExpression ->
    PaintPropertyValue("line-dasharray", e)
}, "line-pattern" to { e: MapboxExpression ->
    PaintPropertyValue("line-pattern", e)
}, "line-gradient" to { e: MapboxExpression ->
    PaintPropertyValue("line-gradient", e)
}, "icon-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("icon-opacity", e)
}, "icon-color" to { e: MapboxExpression ->
    PaintPropertyValue("icon-color", e)
}, "icon-halo-color" to { e: MapboxExpression ->
    PaintPropertyValue("icon-halo-color", e)
}, "icon-halo-width" to { e: MapboxExpression ->
    PaintPropertyValue("icon-halo-width", e)
}, "icon-halo-blur" to { e: MapboxExpression ->
    PaintPropertyValue("icon-halo-blur", e)
}, "icon-translate" to { e: MapboxExpression ->
    PaintPropertyValue("icon-translate", e)
}, "icon-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("icon-translate-anchor", e)
}, "text-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("text-opacity", e)
}, "text-color" to { e: MapboxExpression ->
    PaintPropertyValue("text-color", e)
}, "text-halo-color" to { e: MapboxExpression ->
    PaintPropertyValue("text-halo-color", e)
}, "text-halo-width" to { e: MapboxExpression ->
    PaintPropertyValue("text-halo-width", e)
}, "text-halo-blur" to { e: MapboxExpression ->
    PaintPropertyValue("text-halo-blur", e)
}, "text-translate" to { e: MapboxExpression ->
    PaintPropertyValue("text-translate", e)
}, "text-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("text-translate-anchor", e)
}, "circle-radius" to { e: MapboxExpression ->
    PaintPropertyValue("circle-radius", e)
}, "circle-color" to { e: MapboxExpression ->
    PaintPropertyValue("circle-color", e)
}, "circle-blur" to { e: MapboxExpression ->
    PaintPropertyValue("circle-blur", e)
}, "circle-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("circle-opacity", e)
}, "circle-translate" to { e: MapboxExpression ->
    PaintPropertyValue("circle-translate", e)
}, "circle-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("circle-translate-anchor", e)
}, "circle-pitch-scale" to { e: MapboxExpression ->
    PaintPropertyValue("circle-pitch-scale", e)
}, "circle-pitch-alignment" to { e: MapboxExpression ->
    PaintPropertyValue("circle-pitch-alignment", e)
}, "circle-stroke-width" to { e: MapboxExpression ->
    PaintPropertyValue("circle-stroke-width", e)
}, "circle-stroke-color" to { e: MapboxExpression ->
    PaintPropertyValue("circle-stroke-color", e)
}, "circle-stroke-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("circle-stroke-opacity", e)
}, "heatmap-radius" to { e: MapboxExpression ->
    PaintPropertyValue("heatmap-radius", e)
}, "heatmap-weight" to { e: MapboxExpression ->
    PaintPropertyValue("heatmap-weight", e)
}, "heatmap-intensity" to { e: MapboxExpression ->
    PaintPropertyValue("heatmap-intensity", e)
}, "heatmap-color" to { e: MapboxExpression ->
    PaintPropertyValue("heatmap-color", e)
}, "heatmap-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("heatmap-opacity", e)
}, "fill-extrusion-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-opacity", e)
}, "fill-extrusion-color" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-color", e)
}, "fill-extrusion-translate" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-translate", e)
}, "fill-extrusion-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-translate-anchor", e)
}, "fill-extrusion-pattern" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-pattern", e)
}, "fill-extrusion-height" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-height", e)
}, "fill-extrusion-base" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-base", e)
}, "fill-extrusion-vertical-gradient" to { e: MapboxExpression ->
    PaintPropertyValue("fill-extrusion-vertical-gradient", e)
}, "raster-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("raster-opacity", e)
}, "raster-hue-rotate" to { e: MapboxExpression ->
    PaintPropertyValue("raster-hue-rotate", e)
}, "raster-brightness-min" to { e: MapboxExpression ->
    PaintPropertyValue("raster-brightness-min", e)
}, "raster-brightness-max" to { e: MapboxExpression ->
    PaintPropertyValue("raster-brightness-max", e)
}, "raster-saturation" to { e: MapboxExpression ->
    PaintPropertyValue("raster-saturation", e)
}, "raster-contrast" to { e: MapboxExpression ->
    PaintPropertyValue("raster-contrast", e)
}, "raster-resampling" to { e: MapboxExpression ->
    PaintPropertyValue("raster-resampling", e)
}, "raster-fade-duration" to { e: MapboxExpression ->
    PaintPropertyValue("raster-fade-duration", e)
}, "hillshade-illumination-direction" to { e: MapboxExpression ->
    PaintPropertyValue("hillshade-illumination-direction", e)
}, "hillshade-illumination-anchor" to { e: MapboxExpression ->
    PaintPropertyValue("hillshade-illumination-anchor", e)
}, "hillshade-exaggeration" to { e: MapboxExpression ->
    PaintPropertyValue("hillshade-exaggeration", e)
}, "hillshade-shadow-color" to { e: MapboxExpression ->
    PaintPropertyValue("hillshade-shadow-color", e)
}, "hillshade-highlight-color" to { e: MapboxExpression ->
    PaintPropertyValue("hillshade-highlight-color", e)
}, "hillshade-accent-color" to { e: MapboxExpression ->
    PaintPropertyValue("hillshade-accent-color", e)
}, "background-color" to { e: MapboxExpression ->
    PaintPropertyValue("background-color", e)
}, "background-pattern" to { e: MapboxExpression ->
    PaintPropertyValue("background-pattern", e)
}, "background-opacity" to { e: MapboxExpression ->
    PaintPropertyValue("background-opacity", e)
}, "fill-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValue("fill-sort-key", e)
}, "line-cap" to { e: MapboxExpression ->
    LayoutPropertyValue("line-cap", e)
}, "line-join" to { e: MapboxExpression ->
    LayoutPropertyValue("line-join", e)
}, "line-miter-limit" to { e: MapboxExpression ->
    LayoutPropertyValue("line-miter-limit", e)
}, "line-round-limit" to { e: MapboxExpression ->
    LayoutPropertyValue("line-round-limit", e)
}, "line-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValue("line-sort-key", e)
}, "symbol-placement" to { e: MapboxExpression ->
    LayoutPropertyValue("symbol-placement", e)
}, "symbol-spacing" to { e: MapboxExpression ->
    LayoutPropertyValue("symbol-spacing", e)
}, "symbol-avoid-edges" to { e: MapboxExpression ->
    LayoutPropertyValue("symbol-avoid-edges", e)
}, "symbol-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValue("symbol-sort-key", e)
}, "symbol-z-order" to { e: MapboxExpression ->
    LayoutPropertyValue("symbol-z-order", e)
}, "icon-allow-overlap" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-allow-overlap", e)
}, "icon-ignore-placement" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-ignore-placement", e)
}, "icon-optional" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-optional", e)
}, "icon-rotation-alignment" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-rotation-alignment", e)
}, "icon-size" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-size", e)
}, "icon-text-fit" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-text-fit", e)
}, "icon-text-fit-padding" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-text-fit-padding", e)
}, "icon-image" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-image", e)
}, "icon-rotate" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-rotate", e)
}, "icon-padding" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-padding", e)
}, "icon-keep-upright" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-keep-upright", e)
}, "icon-offset" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-offset", e)
}, "icon-anchor" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-anchor", e)
}, "icon-pitch-alignment" to { e: MapboxExpression ->
    LayoutPropertyValue("icon-pitch-alignment", e)
}, "text-pitch-alignment" to { e: MapboxExpression ->
    LayoutPropertyValue("text-pitch-alignment", e)
}, "text-rotation-alignment" to { e: MapboxExpression ->
    LayoutPropertyValue("text-rotation-alignment", e)
}, "text-field" to { e: MapboxExpression ->
    LayoutPropertyValue("text-field", e)
}, "text-font" to { e: MapboxExpression ->
    LayoutPropertyValue("text-font", e)
}, "text-size" to { e: MapboxExpression ->
    LayoutPropertyValue("text-size", e)
}, "text-max-width" to { e: MapboxExpression ->
    LayoutPropertyValue("text-max-width", e)
}, "text-line-height" to { e: MapboxExpression ->
    LayoutPropertyValue("text-line-height", e)
}, "text-letter-spacing" to { e: MapboxExpression ->
    LayoutPropertyValue("text-letter-spacing", e)
}, "text-justify" to { e: MapboxExpression ->
    LayoutPropertyValue("text-justify", e)
}, "text-radial-offset" to { e: MapboxExpression ->
    LayoutPropertyValue("text-radial-offset", e)
}, "text-variable-anchor" to { e: MapboxExpression ->
    LayoutPropertyValue("text-variable-anchor", e)
}, "text-anchor" to { e: MapboxExpression ->
    LayoutPropertyValue("text-anchor", e)
}, "text-max-angle" to { e: MapboxExpression ->
    LayoutPropertyValue("text-max-angle", e)
}, "text-writing-mode" to { e: MapboxExpression ->
    LayoutPropertyValue("text-writing-mode", e)
}, "text-rotate" to { e: MapboxExpression ->
    LayoutPropertyValue("text-rotate", e)
}, "text-padding" to { e: MapboxExpression ->
    LayoutPropertyValue("text-padding", e)
}, "text-keep-upright" to { e: MapboxExpression ->
    LayoutPropertyValue("text-keep-upright", e)
}, "text-transform" to { e: MapboxExpression ->
    LayoutPropertyValue("text-transform", e)
}, "text-offset" to { e: MapboxExpression ->
    LayoutPropertyValue("text-offset", e)
}, "text-allow-overlap" to { e: MapboxExpression ->
    LayoutPropertyValue("text-allow-overlap", e)
}, "text-ignore-placement" to { e: MapboxExpression ->
    LayoutPropertyValue("text-ignore-placement", e)
}, "text-optional" to { e: MapboxExpression ->
    LayoutPropertyValue("text-optional", e)
}, "circle-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValue("circle-sort-key", e)
})

package com.dorvomex.sdk.llprivate

import expression.MapboxExpression
import style.PropertyValue

// Maps each style property name to a function that wraps an expression as that property's value:
// paint properties first, then layout properties (from "fill-sort-key" on)
val PropertyNamesToPropertyValues: Map<String, (MapboxExpression) -> PropertyValue<MapboxExpression>> = mapOf("fill-antialias" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-antialias", e)
}, "fill-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-opacity", e)
}, "fill-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-color", e)
}, "fill-outline-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-outline-color", e)
}, "fill-translate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-translate", e)
}, "fill-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-translate-anchor", e)
}, "fill-pattern" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-pattern", e)
}, "line-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-opacity", e)
}, "line-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-color", e)
}, "line-translate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-translate", e)
}, "line-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-translate-anchor", e)
}, "line-width" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-width", e)
}, "line-gap-width" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-gap-width", e)
}, "line-offset" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-offset", e)
}, "line-blur" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-blur", e)
}, "line-dasharray" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-dasharray", e)
}, "line-pattern" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-pattern", e)
}, "line-gradient" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "line-gradient", e)
}, "icon-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-opacity", e)
}, "icon-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-color", e)
}, "icon-halo-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-halo-color", e)
}, "icon-halo-width" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-halo-width", e)
}, "icon-halo-blur" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-halo-blur", e)
}, "icon-translate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-translate", e)
}, "icon-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "icon-translate-anchor", e)
}, "text-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-opacity", e)
}, "text-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-color", e)
}, "text-halo-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-halo-color", e)
}, "text-halo-width" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-halo-width", e)
}, "text-halo-blur" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-halo-blur", e)
}, "text-translate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-translate", e)
}, "text-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "text-translate-anchor", e)
}, "circle-radius" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-radius", e)
}, "circle-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-color", e)
}, "circle-blur" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-blur", e)
}, "circle-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-opacity", e)
}, "circle-translate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-translate", e)
}, "circle-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-translate-anchor", e)
}, "circle-pitch-scale" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-pitch-scale", e)
}, "circle-pitch-alignment" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-pitch-alignment", e)
}, "circle-stroke-width" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-stroke-width", e)
}, "circle-stroke-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-stroke-color", e)
}, "circle-stroke-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "circle-stroke-opacity", e)
}, "heatmap-radius" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "heatmap-radius", e)
}, "heatmap-weight" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "heatmap-weight", e)
}, "heatmap-intensity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "heatmap-intensity", e)
}, "heatmap-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "heatmap-color", e)
}, "heatmap-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "heatmap-opacity", e)
}, "fill-extrusion-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-opacity", e)
}, "fill-extrusion-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-color", e)
}, "fill-extrusion-translate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-translate", e)
}, "fill-extrusion-translate-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-translate-anchor", e)
}, "fill-extrusion-pattern" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-pattern", e)
}, "fill-extrusion-height" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-height", e)
}, "fill-extrusion-base" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-base", e)
}, "fill-extrusion-vertical-gradient" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "fill-extrusion-vertical-gradient", e)
}, "raster-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-opacity", e)
}, "raster-hue-rotate" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-hue-rotate", e)
}, "raster-brightness-min" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-brightness-min", e)
}, "raster-brightness-max" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-brightness-max", e)
}, "raster-saturation" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-saturation", e)
}, "raster-contrast" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-contrast", e)
}, "raster-resampling" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-resampling", e)
}, "raster-fade-duration" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "raster-fade-duration", e)
}, "hillshade-illumination-direction" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "hillshade-illumination-direction", e)
}, "hillshade-illumination-anchor" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "hillshade-illumination-anchor", e)
}, "hillshade-exaggeration" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "hillshade-exaggeration", e)
}, "hillshade-shadow-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "hillshade-shadow-color", e)
}, "hillshade-highlight-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "hillshade-highlight-color", e)
}, "hillshade-accent-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "hillshade-accent-color", e)
}, "background-color" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "background-color", e)
}, "background-pattern" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "background-pattern", e)
}, "background-opacity" to { e: MapboxExpression ->
    PaintPropertyValueFactory.create(e, "e", "background-opacity", e)
}, "fill-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "fill-sort-key", e)
}, "line-cap" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "line-cap", e)
}, "line-join" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "line-join", e)
}, "line-miter-limit" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "line-miter-limit", e)
}, "line-round-limit" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "line-round-limit", e)
}, "line-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "line-sort-key", e)
}, "symbol-placement" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "symbol-placement", e)
}, "symbol-spacing" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "symbol-spacing", e)
}, "symbol-avoid-edges" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "symbol-avoid-edges", e)
}, "symbol-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "symbol-sort-key", e)
}, "symbol-z-order" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "symbol-z-order", e)
}, "icon-allow-overlap" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-allow-overlap", e)
}, "icon-ignore-placement" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-ignore-placement", e)
}, "icon-optional" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-optional", e)
}, "icon-rotation-alignment" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-rotation-alignment", e)
}, "icon-size" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-size", e)
}, "icon-text-fit" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-text-fit", e)
}, "icon-text-fit-padding" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-text-fit-padding", e)
}, "icon-image" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-image", e)
}, "icon-rotate" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-rotate", e)
}, "icon-padding" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-padding", e)
}, "icon-keep-upright" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-keep-upright", e)
}, "icon-offset" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-offset", e)
}, "icon-anchor" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-anchor", e)
}, "icon-pitch-alignment" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "icon-pitch-alignment", e)
}, "text-pitch-alignment" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-pitch-alignment", e)
}, "text-rotation-alignment" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-rotation-alignment", e)
}, "text-field" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-field", e)
}, "text-font" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-font", e)
}, "text-size" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-size", e)
}, "text-max-width" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-max-width", e)
}, "text-line-height" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-line-height", e)
}, "text-letter-spacing" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-letter-spacing", e)
}, "text-justify" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-justify", e)
}, "text-radial-offset" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-radial-offset", e)
}, "text-variable-anchor" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-variable-anchor", e)
}, "text-anchor" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-anchor", e)
}, "text-max-angle" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-max-angle", e)
}, "text-writing-mode" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-writing-mode", e)
}, "text-rotate" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-rotate", e)
}, "text-padding" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-padding", e)
}, "text-keep-upright" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-keep-upright", e)
}, "text-transform" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-transform", e)
}, "text-offset" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-offset", e)
}, "text-allow-overlap" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-allow-overlap", e)
}, "text-ignore-placement" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-ignore-placement", e)
}, "text-optional" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "text-optional", e)
}, "circle-sort-key" to { e: MapboxExpression ->
    LayoutPropertyValueFactory.create(e, "e", "circle-sort-key", e)
})

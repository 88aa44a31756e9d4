package com.dorvomex.sdk.llprivate

/** The style properties that sit in a layer's "paint" object (PropertyNamesToPropertyValues lists them first). */
val GRAPHQL_STYLE_FILE_LAYER_PAINT_PROPERTIES: List<String> = PropertyNamesToPropertyValues.keys.takeWhile { it != "fill-sort-key" }

/** The style properties that sit in a layer's "layout" object. */
val GRAPHQL_STYLE_FILE_LAYER_LAYOUT_PROPERTIES: List<String> = PropertyNamesToPropertyValues.keys.dropWhile { it != "fill-sort-key" }

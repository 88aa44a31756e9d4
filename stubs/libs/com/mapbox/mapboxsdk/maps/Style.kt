// Stand-in for the Mapbox Maps SDK renderer (not served by the registry): a style document and its layer ids.
package com.mapbox.mapboxsdk.maps

import com.google.gson.JsonParser

class Style(val json: String) {
    val layers: List<String> = runCatching {
        JsonParser.parseString(json).asJsonObject["layers"].asJsonArray.map { it.asJsonObject["id"].asString }
    }.getOrDefault(emptyList())

    fun interface OnStyleLoaded { fun onStyleLoaded(style: Style) }

    class Builder { var json = "{}"; fun fromJson(json: String) = apply { this.json = json } }
}

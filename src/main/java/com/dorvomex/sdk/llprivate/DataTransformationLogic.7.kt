package com.dorvomex.sdk.llprivate

import expressions.MapboxExpression

import android.content.Context
import android.util.Log
import android.util.TypedValue

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun parseMapBoxExpression(jsonElement: JsonElement): MapboxExpression {

    // Serialises the element and reads it back as a JsonArray before converting it
    fun parseJsonArray(json: JsonElement): MapboxExpression {
        val gson = MapboxExpression.Converter.gson
        // An object input is serialised and re-read as a JsonArray too, so it must have a form the
        // converter accepts as an array.
        return MapboxExpression.Converter.fromJsonArray(gson.fromJson(JsonArray::class.java, json.toString()))
    }

    return if (jsonElement.isJsonArray) {
        parseJsonArray(jsonElement.asJsonArray)
    }
    else if (jsonElement.isJsonObject) {
        parseJsonArray(jsonElement.asJsonObject)
    }
    else if (jsonElement.isJsonPrimitive) {
        val jsonPrimitive = jsonElement.asJsonPrimitive
        if (jsonPrimitive.isString) {
            MapboxExpression.literal(jsonPrimitive.asString)
        }
        else if (jsonPrimitive.isNumber) {
            MapboxExpression.literal(jsonPrimitive.asNumber)
        }
        else {
            throw IllegalArgumentException("Unhandled JsonPrimitive |$jsonPrimitive| while parsing to Mapbox Expression")
        }
    }
    else {
        throw IllegalArgumentException("Unhandled JsonElement |$jsonElement| while parsing to Mapbox Expression")
    }
}

fun prependHTTPSIfMissingFromURL(url: String): String {
    return if (!(url.startsWith("https://") || url.startsWith("http://"))) "https://$url" else url
}

internal fun queueSubtypesJSONToObj(json: String, availableQueueSubtypes: List<QueueSubtype>): List<QueueSubtype> {
    val queueSubtypes = mutableListOf<QueueSubtype>()

    for(queueSubtypeId in JsonParser.parseString(json).asJsonArray) {
        val queueSubtypeIndexInAvailableQueueSubtypes = queueSubtypeId.asString
        // first throws NoSuchElementException if a stored id has no match in
        // availableQueueSubtypes. Duplicate ids are kept, and the output follows the stored order.
        queueSubtypes.add(availableQueueSubtypes.first {
            queueSubtypeIndexInAvailableQueueSubtypes == it.id
        })
    }

    return queueSubtypes
}

internal fun queueSubtypesObjToJSON(selectedQueueSubtypes: List<QueueSubtype>): String {
    val json = StringBuilder()

    json.append("[")

    for((i, selectedQueueSubtype) in selectedQueueSubtypes.withIndex()) {
        json.append("\"").append(selectedQueueSubtype.id).append("\"")
        if (i != selectedQueueSubtypes.lastIndex) {
            json.append(",")
        }
    }

    json.append("]")

    return json.toString()
}

internal fun recentSearchesJSONToObj(json: String, poisByID: Map<String, POI>): List<SearchResult> {
    val recentSearches = mutableListOf<SearchResult>()

    for(resultString in JsonParser.parseString(json).asJsonArray) {
        val asJsonObject = resultString.asJsonObject

        val searchResultPOIType = "SearchResultPOI"
        val searchSuggestionType = "SearchSuggestion"

        val type = asJsonObject.get("type").asString
        val value = asJsonObject.get("value").asString

        val searchResult =
            when(type) {
                searchSuggestionType -> {
                    SearchSuggestion(value)
                }

                searchResultPOIType -> {
                    // Throws if the stored POI id is no longer in poisByID, so a stale recent
                    // search fails the whole list.
                    SearchResultPOI(lookupPOIById(poisByID, value)!!)
                }

                else -> {
                    throw IllegalArgumentException("Can't instantiate SearchResult for |$resultString|")
                }
            }

        recentSearches.add(searchResult)
    }

    return recentSearches
}

internal fun recentSearchesObjToJSON(recentSearches: List<SearchResult>): String {
    val json = StringBuilder()

    json.append("[")

    for((i, result) in recentSearches.withIndex()) {
        json.append("{\"type\":\"")

        val isSearchSuggestion = result is SearchSuggestion

        val resultType =
            when {
                isSearchSuggestion -> {
                    "SearchSuggestion"
                }

                result is SearchResultPOI -> {
                    "SearchResultPOI"
                }

                else -> {
                    throw IllegalArgumentException("Can't get type for SearchResult subclass |$result|")
                }
            }

        json.append(resultType)
        json.append("\",\"value\":\"")

        val value =
            when {
                isSearchSuggestion -> {
                    (result as SearchSuggestion).searchSuggestion
                }

                result is SearchResultPOI -> {
                    result.poi.id
                }

                else -> {
                    throw IllegalArgumentException("Can't get value for SearchResult subclass |$result|")
                }
            }

        // Escape backslashes and quotes so the stored JSON stays valid
        json.append(value.replace("\\", "\\\\").replace("\"", "\\\""))
        json.append("\"}")

        // A comma goes between entries only, so an empty list gives "[]".
        if (i != recentSearches.lastIndex) {
            json.append(",")
        }
    }

    json.append("]")

    return json.toString()
}

fun removeSourceLayer(layerJSONObject: JSONObject): JSONObject {
    // Only a non-empty source-layer is removed; an empty string value stays on the layer.
    val sourceLayerOpt = layerJSONObject.optString("source-layer")

    if (sourceLayerOpt.isNotEmpty()) {
        layerJSONObject.remove("source-layer")
    }

    return layerJSONObject
}

fun removeSourcesSectionFromStyleJSON(styleJSONObject: JSONObject) {
    if (styleJSONObject.has("sources")) {
        styleJSONObject.remove("sources")
    }
}

fun repairInvalidURL(urlOriginal: String): String {
    // Spaces are replaced before the query is encoded and the scheme is added. An invalid result
    // is only logged, not rejected.
    val urlRepaired = encodeURLQuery(prependHTTPSIfMissingFromURL(replaceSpacesInURL(urlOriginal)))

    if (!isURLValid(urlRepaired)) {
        llLogWarning(IllegalArgumentException("Found invalid URL |$urlRepaired| in POI links"))
    }

    return urlRepaired
}

fun replaceSpacesInURL(url: String): String {
    return url.replace(" ", "%20")
}

internal fun selectedQueueSubtypesObjToJSON(selectedQueueSubtypes: Map<QueueType, List<QueueSubtype>>): String {
    val json = StringBuilder()

    json.append("[")

    for(entry in selectedQueueSubtypes) {
        json.append("\"")
            .append(entry.key.id)
            .append("\":")
            .append(queueSubtypesObjToJSON(entry.value))
    }

    json.append("]")

    return json.toString()
}

fun setMapboxBackgroundLayerBackgroundColorToBaseMapVenueFillColor(
    layerJSONObject: JSONObject,
    safetyColor: Boolean,
    mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>
): JSONObject {
    return if ("background" == layerJSONObject.getString("id")) {
        // getValue throws NoSuchElementException if the theme has no entry for safetyColor,
        // "basemap.venue" or "fillColor".
        val backgroundColor = mapBoxThemeRules.getValue(safetyColor).getValue("basemap.venue").getValue("fillColor")
        // setPaintProperty works on Gson objects, so the layer is converted there and back.
        val gsonLayer = layerJSONObject.convertJSONObjectToGsonJsonObject()
        setPaintProperty(gsonLayer, "background-color", MapboxExpression.Literal(backgroundColor))

        gsonLayer.convertGsonJsonObjectToJSONObject()
    }
    else {
        layerJSONObject
    }
}

fun setPaintProperty(layerJsonObject: JsonObject, property: String, expression: MapboxExpression) {
    val paint: JsonObject

    // An existing paint object is reused so its other properties survive; only this property is
    // replaced.
    if (layerJsonObject.has("paint")) {
        paint = layerJsonObject.get("paint").asJsonObject
        paint.remove(property)
    }
    else {
        paint = JsonObject()
        layerJsonObject.add("paint", paint)
    }

    // The expression is turned into a string and parsed again, so its toString must yield valid
    // JSON.
    paint.add(property, JsonParser.parseString(expression.toString()))
}

internal fun spToPx(sp: Float, context: Context): Int {
    // SP units scale by the display's font-scaled density, and toInt truncates. At 1.5 px per sp,
    // 10.5 sp gives 15.75, which becomes 15 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        context.resources.displayMetrics
    ).toInt()
}

internal fun spriteSheetFileBaseNameInCacheDir(accountID: String, venueID: String, venueVersion: String): String {
    // "spritesheet" is appended directly, with no separator added here.
    return spriteSheetFilesPathInCacheDir(accountID, venueID, venueVersion) + "spritesheet"
}

/**
 * Layer id checks run before the source-layer patterns, and the first matching branch wins, so
 * reordering changes the result.
 */
fun substituteLegacySourceLayer(sourceLayer: String, layerID: String): String {
    return when {
        "building labels" == layerID -> {
            "llBuildingLabelsSource"
        }

        "nav - line animation" == layerID -> {
            "llAnimatedNavSource"
        }

        SOURCE_LEGACY_LAYER_NAV_REGEX.c(sourceLayer) -> {
            "llNavSource"
        }

        SOURCE_LEGACY_LAYER_ORDINAL_REGEX.c(sourceLayer) -> {
            "llOrdinalSource"
        }

        SOURCE_LEGACY_LAYER_BACKGROUND_REGEX.c(sourceLayer) -> {
            "llBackgroundSource"
        }

        else -> {
            throw JSONException("Don't understand |source-layer| |$sourceLayer| in layer |$layerID|")
        }
    }
}

fun substituteSourceLayer(layersJSONObject: JSONObject, layerID: String): String {
    val sourceLayerOpt = layersJSONObject.optString("source-layer")

    // optString gives "" for a missing key, so an absent and an empty source-layer are treated
    // alike. Only ids in SOURCE_IDS_TO_IGNORE may lack one.
    return if (sourceLayerOpt.isNotEmpty()) {
        substituteLegacySourceLayer(sourceLayerOpt, layerID)
    } else {
        if (SOURCE_IDS_TO_IGNORE.contains(layerID)) {
            "composite"
        } else {
            throw JSONException("Expected each layer to contain a |source-layer| but none for |id| in |$layersJSONObject|")
        }
    }
}

fun transformStyleGlyphs(styleJSONObject: JSONObject) {
    styleJSONObject.put("glyphs", glyphsFilesBaseNameInAssetsDir())
}

internal fun transformStyleJSON(
    accountID: String,
    venueID: String,
    venueVersion: String,
    rawStyleJSON: String,
    safetyColor: Boolean,
    mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>
): String {
    // Throws JSONException if rawStyleJSON is not a valid JSON object.
    val styleJSON = JSONObject(rawStyleJSON)

    transformStyleGlyphs(styleJSON)

    transformStyleSprite(
        accountID,
        venueID,
        venueVersion,
        styleJSON
    )

    transformStyleLayersJSON(styleJSON, safetyColor, mapBoxThemeRules)
    // Sources are removed only after every layer has been given and checked against a source.
    removeSourcesSectionFromStyleJSON(styleJSON)

    return styleJSON.toString()
}

fun transformStyleLayersJSON(styleJSONObject: JSONObject, safetyColor: Boolean, mapBoxThemeRules: Map<Boolean, Map<String, Map<String, Any>>>) {
    // getJSONArray throws if the style has no "layers" array.
    val layers = styleJSONObject.getJSONArray("layers")
    val filteredLayers = JSONArray()

    for(layerIndex in 0 until layers.length()) {
        val layer = layers.getJSONObject(layerIndex)
        val layerWithSourceSetIfMissing = addSourceToLayerIfMissing(layer)
        val source = layerWithSourceSetIfMissing.getString("source")
        val id = layerWithSourceSetIfMissing.getString("id")

        // Layers whose source is "composite" are dropped, except the "background" layer, which is
        // kept so it can be recoloured below.
        if (("composite" == source) && ("background" != id)) {
            Log.i("dorvomex", "Filtered out a layer with |source| == |composite|")
        }
        else {
            validateSourceName(layerWithSourceSetIfMissing)
            // The source name is validated before source-layer is stripped from the layer.
            val layerWithSourceLayerRemoved = forceFontGlyphsToNotoSans(removeSourceLayer(layerWithSourceSetIfMissing))
            val backgroundColorSetToBaseMapVenueFillColor =
                if ("background" == id) {
                    setMapboxBackgroundLayerBackgroundColorToBaseMapVenueFillColor(
                        layerWithSourceLayerRemoved,
                        safetyColor,
                        mapBoxThemeRules
                    )
                }
                else {
                    layerWithSourceLayerRemoved
                }
            filteredLayers.put(backgroundColorSetToBaseMapVenueFillColor)
        }
    }

    // The kept layers replace the original array in their original order.
    styleJSONObject.put("layers", filteredLayers)
}

fun transformStyleSprite(
    accountID: String,
    venueID: String,
    venueVersion: String,
    styleJSONObject: JSONObject
) {
    val spriteSheetFilesPath = spriteSheetFileBaseNameInCacheDir(
        accountID,
        venueID,
        venueVersion
    )
    styleJSONObject.put("sprite", spriteSheetFilesPath)
}
